/*
 * Immutable Serializable wrapper whose toString returns the held CAS number string unchanged.
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

public class Casrn implements Serializable {
	public final String strValue;
	
	public Casrn(String strValue) {
		this.strValue = strValue;
	}
	
	@Override
	public String toString() {
		return this.strValue;
	}
}
