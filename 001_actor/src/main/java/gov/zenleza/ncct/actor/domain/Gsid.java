/*
 * An immutable, serializable wrapper for one int key whose toString yields just the number, so 42
 * prints as "42".
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

public class Gsid implements Serializable{

	public final int intValue;
	
	public Gsid(int intValue) {
		super();
		this.intValue = intValue;
	}
	
	@Override
	public String toString() {
		return ""+intValue;
	}
}
