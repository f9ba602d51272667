/*
 * Holds one set of summary counts as plain int properties with getters and setters: a chemical
 * total, a study total, and six counts named for study kinds and species. Every field starts at
 * zero and can never be null, so an unfilled row reads as all zeros rather than as missing data.
 */
package gov.zenleza.ncct.toxref.domain;

public class BasicInfoStatisticsRow {
	private int chemicalCount;
	private int studyCount;
	/**
	 * The six counts from here on are stored separately from studyCount. Nothing in this class
	 * checks that they add up to it.
	 */
	private int chronicCancerRat;
	private int chronicCancerMouse;
	private int multigenerationReproductiveRat;
	private int prenatalDevelopmentalRat;
	private int prenatalDevelopmentalRabbit;
	/**
	 * This field shares its name with a boolean flag in ChemicalCollectionRow, but here it holds a
	 * count.
	 */
	private int subchronicRodent;
	
	public int getChemicalCount() {
		return chemicalCount;
	}
	public void setChemicalCount(int chemicalCount) {
		this.chemicalCount = chemicalCount;
	}
	public int getStudyCount() {
		return studyCount;
	}
	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}
	public int getChronicCancerRat() {
		return chronicCancerRat;
	}
	public void setChronicCancerRat(int chronicCancerRat) {
		this.chronicCancerRat = chronicCancerRat;
	}
	public int getChronicCancerMouse() {
		return chronicCancerMouse;
	}
	public void setChronicCancerMouse(int chronicCancerMouse) {
		this.chronicCancerMouse = chronicCancerMouse;
	}
	public int getMultigenerationReproductiveRat() {
		return multigenerationReproductiveRat;
	}
	public void setMultigenerationReproductiveRat(
			int multigenerationReproductiveRat) {
		this.multigenerationReproductiveRat = multigenerationReproductiveRat;
	}
	public int getPrenatalDevelopmentalRat() {
		return prenatalDevelopmentalRat;
	}
	public void setPrenatalDevelopmentalRat(int prenatalDevelopmentalRat) {
		this.prenatalDevelopmentalRat = prenatalDevelopmentalRat;
	}
	public int getPrenatalDevelopmentalRabbit() {
		return prenatalDevelopmentalRabbit;
	}
	public void setPrenatalDevelopmentalRabbit(int prenatalDevelopmentalRabbit) {
		this.prenatalDevelopmentalRabbit = prenatalDevelopmentalRabbit;
	}
	public int getSubchronicRodent() {
		return subchronicRodent;
	}
	public void setSubchronicRodent(int subchronicRodent) {
		this.subchronicRodent = subchronicRodent;
	}
	
}
