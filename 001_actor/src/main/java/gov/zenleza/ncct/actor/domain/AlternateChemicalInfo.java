/*
 * Mutable holder keyed by two generic chemical ids, one marked as the source, with a compound id,
 * structure strings, name and CAS number, plus eight yes/no flags. Values are set one at a time
 * through setters and read through getters; nothing is validated or computed.
 */
package gov.zenleza.ncct.actor.domain;

public class AlternateChemicalInfo {

	private int sourceGenericChemicalId;
	private int genericChemicalId;
	private int compoundId;
	private String inchi;
	private String preferredName;
	private String casrn;
	private String smiles;
	/**
	 * The eight boolean flags start false, so an object whose setters were never called reports
	 * every flag as false; a false value therefore does not show that one was ever supplied.
	 */
	private boolean hazard;
	private boolean carcinogenicity;
	private boolean chronicTox;
	private boolean geneTox;
	private boolean devTox;
	private boolean reproTox;
	private boolean foodSave;
	private boolean biomonitoring;
	public int getSourceGenericChemicalId() {
		return sourceGenericChemicalId;
	}
	/**
	 * The setter spells the id with a lower-case c, unlike getSourceGenericChemicalId, so callers
	 * and any code that pairs accessors by name must use this exact spelling.
	 */
	public void setSourceGenericchemicalId(int sourceGenericChemicalId) {
		this.sourceGenericChemicalId = sourceGenericChemicalId;
	}
	public int getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(int genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public int getCompoundId() {
		return compoundId;
	}
	public void setCompoundId(int compoundId) {
		this.compoundId = compoundId;
	}
	public String getInchi() {
		return inchi;
	}
	public void setInchi(String inchi) {
		this.inchi = inchi;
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
	public String getSmiles() {
		return smiles;
	}
	public void setSmiles(String smiles) {
		this.smiles = smiles;
	}
	public boolean isHazard() {
		return hazard;
	}
	public void setHazard(boolean hazard) {
		this.hazard = hazard;
	}
	public boolean isCarcinogenicity() {
		return carcinogenicity;
	}
	public void setCarcinogenicity(boolean carcinogenicity) {
		this.carcinogenicity = carcinogenicity;
	}
	public boolean isChronicTox() {
		return chronicTox;
	}
	public void setChronicTox(boolean chronicTox) {
		this.chronicTox = chronicTox;
	}
	public boolean isGeneTox() {
		return geneTox;
	}
	public void setGeneTox(boolean geneTox) {
		this.geneTox = geneTox;
	}
	public boolean isDevTox() {
		return devTox;
	}
	public void setDevTox(boolean devTox) {
		this.devTox = devTox;
	}
	public boolean isReproTox() {
		return reproTox;
	}
	public void setReproTox(boolean reproTox) {
		this.reproTox = reproTox;
	}
	public boolean isFoodSave() {
		return foodSave;
	}
	public void setFoodSave(boolean foodSave) {
		this.foodSave = foodSave;
	}
	public boolean isBiomonitoring() {
		return biomonitoring;
	}
	public void setBiomonitoring(boolean biomonitoring) {
		this.biomonitoring = biomonitoring;
	}
	/**
	 * Lists every field in declaration order, labelling the first one with the same lower-case
	 * spelling as its setter.
	 */
	@Override
	public String toString() {
		return "AlternateChemicalInfo [sourceGenericchemicalId=" + sourceGenericChemicalId + ", genericChemicalId="
				+ genericChemicalId + ", compoundId=" + compoundId + ", inchi=" + inchi + ", preferredName="
				+ preferredName + ", casrn=" + casrn + ", smiles=" + smiles + ", hazard=" + hazard
				+ ", carcinogenicity=" + carcinogenicity + ", chronicTox=" + chronicTox + ", geneTox=" + geneTox
				+ ", devTox=" + devTox + ", reproTox=" + reproTox + ", foodSave=" + foodSave + ", biomonitoring="
				+ biomonitoring + "]";
	}
	
	
}
