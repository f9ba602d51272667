/*
 * Describes one chemical related to a generic chemical: its ids, casrn, preferred name and
 * structure strings, plus boolean flags, one per topic from hazard and acute toxicity to
 * pharmacokinetics and exposure. Each flag is a primitive boolean with an is-getter and a setter,
 * so it reads false until set and has no unknown state. The bean keeps no relation between flags;
 * setting one never changes another.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class RelatedChemicalRow {

	/**
	 * Two ids are carried: the generic chemical this row belongs to and a compound id.
	 */
	private long genericChemicalId;
	private long compoundId;
	private String casrn;
	private String preferredName;
	/**
	 * smiles and inchi are stored as given and are not checked against each other.
	 */
	private String smiles;
	private String inchi;
	/**
	 * hazard is set on its own; nothing here derives it from the individual toxicity flags below.
	 */
	private boolean hazard;
	private boolean acuteTox;
	/**
	 * subchronicTox and chronicTox are independent, so a row may have either, both or neither.
	 */
	private boolean subchronicTox;
	private boolean chronicTox;
	private boolean carcinogenicity;
	private boolean geneTox;
	private boolean devTox;
	private boolean reproTox;
	private boolean neuroTox;
	/**
	 * devNeuroTox is its own flag, so it can be true while devTox and neuroTox are both false.
	 */
	private boolean devNeuroTox;
	private boolean immunoTox;
	private boolean dermalTox;
	private boolean respiratoryTox;
	private boolean nephroTox;
	private boolean hepatoTox;
	private boolean endocrine;
	private boolean cardioTox;
	private boolean ecoTox;
	private boolean foodSafe;
	/**
	 * toxOther is set directly and is not computed from the other flags being false.
	 */
	private boolean toxOther;
	private boolean pkMetabolism;
	private boolean exposure;
	
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public long getCompoundId() {
		return compoundId;
	}
	public void setCompoundId(long compoundId) {
		this.compoundId = compoundId;
	}
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public String getSmiles() {
		return smiles;
	}
	public void setSmiles(String smiles) {
		this.smiles = smiles;
	}
	public String getInchi() {
		return inchi;
	}
	public void setInchi(String inchi) {
		this.inchi = inchi;
	}
	/**
	 * The is-prefix follows the JavaBeans rule for boolean getters, so bean-based tools see a
	 * property named hazard.
	 */
	public boolean isHazard() {
		return hazard;
	}
	public void setHazard(boolean hazard) {
		this.hazard = hazard;
	}
	public boolean isAcuteTox() {
		return acuteTox;
	}
	public void setAcuteTox(boolean acuteTox) {
		this.acuteTox = acuteTox;
	}
	public boolean isSubchronicTox() {
		return subchronicTox;
	}
	public void setSubchronicTox(boolean subchronicTox) {
		this.subchronicTox = subchronicTox;
	}
	public boolean isChronicTox() {
		return chronicTox;
	}
	public void setChronicTox(boolean chronicTox) {
		this.chronicTox = chronicTox;
	}
	public boolean isCarcinogenicity() {
		return carcinogenicity;
	}
	public void setCarcinogenicity(boolean carcinogenicity) {
		this.carcinogenicity = carcinogenicity;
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
	public boolean isNeuroTox() {
		return neuroTox;
	}
	public void setNeuroTox(boolean neuroTox) {
		this.neuroTox = neuroTox;
	}
	public boolean isDevNeuroTox() {
		return devNeuroTox;
	}
	public void setDevNeuroTox(boolean devNeuroTox) {
		this.devNeuroTox = devNeuroTox;
	}
	public boolean isImmunoTox() {
		return immunoTox;
	}
	public void setImmunoTox(boolean immunoTox) {
		this.immunoTox = immunoTox;
	}
	public boolean isDermalTox() {
		return dermalTox;
	}
	public void setDermalTox(boolean dermalTox) {
		this.dermalTox = dermalTox;
	}
	public boolean isRespiratoryTox() {
		return respiratoryTox;
	}
	public void setRespiratoryTox(boolean respiratoryTox) {
		this.respiratoryTox = respiratoryTox;
	}
	public boolean isNephroTox() {
		return nephroTox;
	}
	public void setNephroTox(boolean nephroTox) {
		this.nephroTox = nephroTox;
	}
	public boolean isHepatoTox() {
		return hepatoTox;
	}
	public void setHepatoTox(boolean hepatoTox) {
		this.hepatoTox = hepatoTox;
	}
	public boolean isEndocrine() {
		return endocrine;
	}
	public void setEndocrine(boolean endocrine) {
		this.endocrine = endocrine;
	}
	public boolean isCardioTox() {
		return cardioTox;
	}
	public void setCardioTox(boolean cardioTox) {
		this.cardioTox = cardioTox;
	}
	public boolean isEcoTox() {
		return ecoTox;
	}
	public void setEcoTox(boolean ecoTox) {
		this.ecoTox = ecoTox;
	}
	public boolean isFoodSafe() {
		return foodSafe;
	}
	public void setFoodSafe(boolean foodSafe) {
		this.foodSafe = foodSafe;
	}
	public boolean isToxOther() {
		return toxOther;
	}
	public void setToxOther(boolean toxOther) {
		this.toxOther = toxOther;
	}
	public boolean isPkMetabolism() {
		return pkMetabolism;
	}
	public void setPkMetabolism(boolean pkMetabolism) {
		this.pkMetabolism = pkMetabolism;
	}
	public boolean isExposure() {
		return exposure;
	}
	public void setExposure(boolean exposure) {
		this.exposure = exposure;
	}
}
