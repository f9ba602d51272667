/*
 * A serializable search-result row for one generic chemical: two long ids, four structure and name
 * strings, and eight boolean category flags that all start false. isShow(String) looks up a flag
 * by its field name given as text, newInstance builds an independent field-by-field copy, and
 * toString prints every field under the label GenericChemSearchResultRow.
 */
package gov.zenleza.ncct.actor.domain;

import gov.zenleza.ncct.actor.utils.Util;

import java.io.Serializable;

public class GenChemSearchResultRow implements Serializable {

	/**
	 * Matches the name against an if-else chain of exact, case-sensitive names. Any other value,
	 * such as Hazard or an empty string, returns false; for example isShow("devTox") returns the
	 * devTox field. A flag added later can be looked up by name only if it also gets a branch
	 * here.
	 */
	public boolean isShow(String name) {
		boolean r = false;
		// equals is called on the literal, so a null name falls through every branch and returns
		// false without a NullPointerException.
		if ("hazard".equals(name)) r = hazard;
		else if ("carcinogenicity".equals(name)) r = carcinogenicity;
		else if ("chronicTox".equals(name)) r = chronicTox;
		else if ("geneTox".equals(name)) r = geneTox;
		else if ("devTox".equals(name)) r = devTox;
		else if ("reproTox".equals(name)) r = reproTox;
		else if ("foodSafe".equals(name)) r = foodSafe;
		else if ("biomonitoring".equals(name)) r = biomonitoring;
		Util.println(false, "name="+name);
		return r;
	}
	/**
	 * The no-argument form ignores all flags and always returns true.
	 */
	public boolean isShow() {
		Util.println(false);
		return true;
	}
	
	/**
	 * Both ids are long and stay 0 until set.
	 */
	private long genericChemicalId;
	private long compoundId;
	
	private String casrn;
	private String preferredName;
	private String smiles;
	private String inchi;
	/**
	 * Each flag starts false, so a row built with the default constructor reports no category
	 * until a setter turns one on.
	 */
	private boolean hazard = false; 
	private boolean carcinogenicity = false;
	private boolean chronicTox = false; 
	private boolean geneTox = false; 
	private boolean devTox = false;
	private boolean reproTox = false;
	private boolean foodSafe = false;
	private boolean biomonitoring = false;
	
	public long getGenericChemicalId() { return genericChemicalId; }
	public void setGenericChemicalId(long genericChemicalId) { this.genericChemicalId = genericChemicalId; }
	
	public long getCompoundId() { return compoundId; }
	public void setCompoundId(long compoundId) { this.compoundId = compoundId; }

	public String getCasrn() { return casrn; }
	public void setCasrn(String casrn) { this.casrn = casrn; }
	
	public String getPreferredName() { return preferredName; }
	public void setPreferredName(String preferredName) { this.preferredName = preferredName; }
	
	public String getSmiles() { return smiles; }
	public void setSmiles(String smiles) { this.smiles = smiles; }
	
	public String getInchi() { return inchi; }
	public void setInchi(String inchi) { this.inchi = inchi; }
	
	public boolean isHazard() { return hazard; }
	public void setHazard(boolean hazard) { this.hazard = hazard; }
	
	public boolean isCarcinogenicity() { return carcinogenicity; }
	public void setCarcinogenicity(boolean carcinogenicity) { this.carcinogenicity = carcinogenicity; }
	
	public boolean isChronicTox() { return chronicTox; }
	public void setChronicTox(boolean chronicTox) { this.chronicTox = chronicTox; }
	
	public boolean isGeneTox() { return geneTox; }
	public void setGeneTox(boolean geneTox) { this.geneTox = geneTox; }
	
	public boolean isDevTox() { return devTox; }
	public void setDevTox(boolean devTox) { this.devTox = devTox; }

	public boolean isReproTox() { return reproTox; }
	public void setReproTox(boolean reproTox) { this.reproTox = reproTox; }
	
	public boolean isFoodSafe() { return foodSafe; }
	public void setFoodSafe(boolean foodSafe) { this.foodSafe = foodSafe; }
	
	public boolean isBiomonitoring() { return biomonitoring; }
	public void setBiomonitoring(boolean biomonitoring) { this.biomonitoring = biomonitoring; }


	public GenChemSearchResultRow() {
		super();
	}


	// Returns a field-by-field copy of orig
	public static GenChemSearchResultRow newInstance(GenChemSearchResultRow orig) {
		if (orig == null)  {
			try {
				throw new Exception("orig cannot be null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// All fourteen fields are copied. Strings are immutable and the rest are primitives, so
		// later setter calls on either row never affect the other.
		GenChemSearchResultRow copy = new GenChemSearchResultRow();
		copy.setGenericChemicalId(orig.getGenericChemicalId());
		copy.setCompoundId(orig.getCompoundId());
		copy.setCasrn(orig.getCasrn());
		copy.setPreferredName(orig.getPreferredName());
		copy.setSmiles(orig.getSmiles());
		copy.setInchi(orig.getInchi());
		copy.setHazard(orig.isHazard());
		copy.setCarcinogenicity(orig.isCarcinogenicity());
		copy.setChronicTox(orig.isChronicTox());
		copy.setGeneTox(orig.isGeneTox());
		copy.setDevTox(orig.isDevTox());
		copy.setReproTox(orig.isReproTox());
		copy.setFoodSafe(orig.isFoodSafe());
		copy.setBiomonitoring(orig.isBiomonitoring());
		
		return copy;
	}
	
	
	@Override
	public String toString() {
		// The label reads GenericChemSearchResultRow, not the class name, so a log search has to
		// use that text.
		return "GenericChemSearchResultRow [genericChemicalId=" + genericChemicalId + ", compoundId=" + compoundId
				+ ", casrn=" + casrn + ", preferredName=" + preferredName + ", smiles=" + smiles + ", inchi=" + inchi
				+ ", hazard=" + hazard + ", carcinogenicity=" + carcinogenicity + ", chronicTox=" + chronicTox
				+ ", geneTox=" + geneTox + ", devTox=" + devTox + ", reproTox=" + reproTox + ", foodSafe=" + foodSafe
				+ ", biomonitoring=" + biomonitoring + "]";
	}

}
