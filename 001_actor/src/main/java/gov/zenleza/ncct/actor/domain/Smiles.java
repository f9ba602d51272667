/*
 * Wraps one string value in a final field; toString returns that string unchanged, and instances
 * are serializable.
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

public class Smiles  implements Serializable{

	public final String strValue;

	public Smiles(String strValue) {
		this.strValue=strValue;
	}
	
	public String toString() {
		return this.strValue;
	}


}
