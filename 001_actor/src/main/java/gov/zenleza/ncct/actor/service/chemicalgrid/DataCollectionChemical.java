/*
 * Holds one grid row: the collection id, a generic chemical id, a CAS number, a DSSTox flag and a
 * `ChemicalInfo`. Most getters delegate to the `ChemicalInfo`. The grid builders set
 * `inDsstoxCasTable` to true when a DSSTox lookup found the chemical, by CAS number in
 * `ChemicalGridCollection` and by gsid in `ChemicalGridContains`.
 */
package gov.zenleza.ncct.actor.service.chemicalgrid;

import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;

public class DataCollectionChemical {
	
	private int dataCollectionId ;
	/**
	 * This is set independently of `chemicalInfo`. `getGcid()` reads the `ChemicalInfo` instead,
	 * so the two values can differ when only one of them has been set.
	 */
	private int genericChemicalId;
	private String casrn;

	private boolean inDsstoxCasTable; // if casrn in "CAS" table in DSSTox
	/**
	 * Starts as an empty `ChemicalInfo`, so the delegating getters work even before a lookup has
	 * filled it. Those getters need this field to be non-null, so passing null to
	 * `setChemicalInfo` would make them throw.
	 */
	private ChemicalInfo chemicalInfo = new ChemicalInfo();

	public int getDataCollectionId() {
		return dataCollectionId;
	}

	public void setDataCollectionId(int dataCollectionId) {
		this.dataCollectionId = dataCollectionId;
	}

	public boolean isInDsstoxCasTable() {
		return inDsstoxCasTable;
	}

	public void setInDsstoxCasTable(boolean inDsstoxCasTable) {
		this.inDsstoxCasTable = inDsstoxCasTable;
	}

	public int getGenericChemicalId() {
		return genericChemicalId;
	}

	public void setGenericChemicalId(int genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}

	public String getCasrn() {
		return casrn;
	}

	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}


	public ChemicalInfo getChemicalInfo() {
		return chemicalInfo;
	}

	public void setChemicalInfo(ChemicalInfo chemicalInfo) {
		this.chemicalInfo = chemicalInfo;
	}

	/**
	 * The width and height go straight to `ChemicalInfo`, which builds the URL.
	 */
	public String getImageUrl1(Long width,Long height) {
		return chemicalInfo.getImageUrl1(width, height);
	}

	public String getImageUrl2(Long width,Long height) {
		return chemicalInfo.getImageUrl2(width, height);
	}

	public int getGsid() {
		return chemicalInfo.getGsid();
	}

	public int getGcid() {
		return chemicalInfo.getGcid();
	}

	public String getDsstoxSubstanceId() {
		return chemicalInfo.getDsstoxSubstanceId();
	}

	public String getPreferredName() {
		return chemicalInfo.getPreferredName();
	}

	public String getInchiKey() {
		return chemicalInfo.getInchiKey();
	}

	public String getInchi() {
		return chemicalInfo.getInchi();
	}

	public String getSmiles() {
		return chemicalInfo.getSmiles();
	}

	public String getMolFormula() {
		return chemicalInfo.getMolFormula();
	}

	public String getMolWeight() {
		return chemicalInfo.getMolWeight();
	}
	
	/**
	 * In `ChemicalGridCollection`, rows not found in DSSTox get these flags from
	 * `ResultGroupCountWS`.
	 */
	public short getAssayCategoryFlags() {
		return chemicalInfo.getAssayCategoryFlags();
	}

	public boolean isShow(Integer groupId) {
		return chemicalInfo.isShow(groupId);
	}

	@Override
	public String toString() {
		return "DataCollectionChemical [dataCollectionId=" + dataCollectionId + ", genericChemicalId="
				+ genericChemicalId + ", casrn=" + casrn + ", inDsstoxCasTable=" + inDsstoxCasTable
				+ ", chemicalInfo=" + chemicalInfo + ", getGsid()=" + getGsid() + ", getGcid()=" + getGcid()
				+ ", getDsstoxSubstanceId()=" + getDsstoxSubstanceId() + ", getPreferredName()=" + getPreferredName()
				+ ", getInchiKey()=" + getInchiKey() + ", getInchi()=" + getInchi() + ", getSmiles()=" + getSmiles()
				+ ", getMolFormula()=" + getMolFormula() + ", getMolWeight()=" + getMolWeight() + ", getAssayCategoryFlags()=" + getAssayCategoryFlags()
				+	"]";
	}

}
