/*
 * Mutable holder for one chemical's identifiers, name, structure strings, source and molecular
 * weight, filled field by field through setters and read back through getters with no checks or
 * derived values.
 */
package gov.zenleza.ncct.actor.domain;

public class ActorChemicalInfo {

	/**
	 * Numeric fields start at zero and text fields at null until their setters are called, so a
	 * zero gcid or compoundId cannot be told apart from an unset one.
	 */
	private int gcid;
	private String preferredName;
	private String casrn;
	private String meshDesc;
	private int compoundId;
	private String fomula;
	private String smiles;
	private String source;
	private String inchi;
	private double mw;
	public int getGcid() {
		return gcid;
	}
	public void setGcid(int gcid) {
		this.gcid = gcid;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getMeshDesc() {
		return meshDesc;
	}
	public void setMeshDesc(String meshDesc) {
		this.meshDesc = meshDesc;
	}
	public int getCompoundId() {
		return compoundId;
	}
	public void setCompoundId(int compoundId) {
		this.compoundId = compoundId;
	}
	public String getFomula() {
		return fomula;
	}
	public void setFomula(String fomula) {
		this.fomula = fomula;
	}
	public String getSmiles() {
		return smiles;
	}
	public void setSmiles(String smiles) {
		this.smiles = smiles;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getInchi() {
		return inchi;
	}
	public void setInchi(String inchi) {
		this.inchi = inchi;
	}
	public double getMw() {
		return mw;
	}
	public void setMw(double mw) {
		this.mw = mw;
	}
	/**
	 * Prints all ten fields in declaration order; unset text fields appear as the word null.
	 */
	@Override
	public String toString() {
		return "ActorChemicalInfo [gcid=" + gcid + ", preferredName=" + preferredName + ", casrn=" + casrn
				+ ", meshDesc=" + meshDesc + ", compoundId=" + compoundId + ", fomula=" + fomula + ", smiles=" + smiles
				+ ", source=" + source + ", inchi=" + inchi + ", mw=" + mw + "]";
	}
	
	
}
