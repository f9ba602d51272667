/*
 * Carries the descriptive record for one generic chemical: names and identifiers, QC status as
 * both a code and a text value, formula, molecular weight and structure strings, and a molfile
 * with its id. It is a plain mutable bean: setters store values as given and getters return them,
 * with no checks linking one field to another.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemInfoRow {

	/**
	 * The chemical's id is held in gcid here, while other row classes name the same kind of id
	 * genericChemicalId.
	 */
	private long gcid;
	private String preferredName;
	private String casrn;
	private String meshDesc;
	private long compoundId;
	/**
	 * The int code and the qcStatusValue text are set separately, so nothing keeps them
	 * consistent.
	 */
	private int qcStatus;
	private String qcStatusValue;
	private long chemicalId;
	private String sourceNameCid;
	private String  formula;
	/**
	 * A primitive double, so an unset weight reads as 0.0.
	 */
	private double  mw;
	private String smiles;
	private String inchi;
	/**
	 * molfileId and molfile are set independently; an unset id reads 0 even if a molfile string is
	 * present.
	 */
	private long molfileId;
	private String molfile;

	public String getMeshDesc() {
		return meshDesc;
	}
	public void setMeshDesc(String meshDesc) {
		this.meshDesc = meshDesc;
	}
	public void setGcid(long gcid) {
		this.gcid = gcid;
	}
	public long getGcid() {
		return gcid;
	}
	/**
	 * Setters here take snake_case parameter names but store them in camelCase fields.
	 */
	public void setPreferredName(String preferred_name) {
		this.preferredName = preferred_name;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getCasrn() {
		return casrn;
	}
	public void setQcStatus(int qc_status) {
		this.qcStatus = qc_status;
	}
	public int getQcStatus() {
		return qcStatus;
	}
	public void setQcStatusValue(String qc_status_value) {
		this.qcStatusValue = qc_status_value;
	}
	public String getQcStatusValue() {
		return qcStatusValue;
	}
	public void setChemicalId(long chemical_id) {
		this.chemicalId = chemical_id;
	}
	public long getChemicalId() {
		return chemicalId;
	}
	public void setSourceNameCid(String source_name_cid) {
		this.sourceNameCid = source_name_cid;
	}
	public String getSourceNameCid() {
		return sourceNameCid;
	}
	public void setFormula(String formula) {
		this.formula = formula;
	}
	public String getFormula() {
		return formula;
	}
	public void setMw(double mw) {
		this.mw = mw;
	}
	public double getMw() {
		return mw;
	}
	public void setSmiles(String smiles) {
		this.smiles = smiles;
	}
	public String getSmiles() {
		return smiles;
	}
	public void setInchi(String inchi) {
		this.inchi = inchi;
	}
	public String getInchi() {
		return inchi;
	}
	public void setMolfileId(long molfile_id) {
		this.molfileId = molfile_id;
	}
	public long getMolfileId() {
		return molfileId;
	}
	public void setMolfile(String molfile) {
		this.molfile = molfile;
	}
	public String getMolfile() {
		return molfile;
	}
	public void setCompoundId(long compoundId) {
		this.compoundId = compoundId;
	}
	public long getCompoundId() {
		return compoundId;
	}

}
