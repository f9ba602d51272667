/*
 * Links a generic chemical id and its casrn to one msds id, as a plain mutable bean.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemMsdsRow  {

	/**
	 * Held as a String, unlike the long ids beside it, so its value is kept as text.
	 */
	private String msdsId;
	private long genericChemicalId;
	private String casrn;
	
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public void setMsdsId(String msdsId) {
		this.msdsId = msdsId;
	}
	public String getMsdsId() {
		return msdsId;
	}	
}
