/*
 * Pairs a generic chemical id with its casrn, preferred name and a super list id, as a plain
 * mutable bean.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemicalLinkRow {
	
	private long genericChemicalId;
	private String casrn;
	/**
	 * superListId is held as a String, unlike the long genericChemicalId.
	 */
	private String superListId;
	private String preferredName;

	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getCasrn() {
		return casrn;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setSuperListId(String superListId) {
		this.superListId = superListId;
	}
	public String getSuperListId() {
		return superListId;
	}
}
