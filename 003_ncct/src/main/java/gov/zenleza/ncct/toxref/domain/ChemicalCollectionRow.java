/*
 * Extends the chemical base row with six boolean flags named for study kinds and species. Each
 * flag starts false, so a row reports a kind only after its setter has been called with true.
 */
package gov.zenleza.ncct.toxref.domain;

public class ChemicalCollectionRow extends ChemicalBaseRow 
{
	/**
	 * The six flags line up by name with six counts in BasicInfoStatisticsRow, for example
	 * chronicRat with chronicCancerRat.
	 */
	private boolean chronicRat = false;
	private boolean chronicMouse = false;
	private boolean reproductiveRat = false;
	private boolean developmentalRat = false;
	private boolean developmentalRabbit = false;
	private boolean subchronicRodent = false;
	
	public boolean isChronicRat() {
		return chronicRat;
	}
	public void setChronicRat(boolean chronicRat) {
		this.chronicRat = chronicRat;
	}
	public boolean isChronicMouse() {
		return chronicMouse;
	}
	public void setChronicMouse(boolean chronicMouse) {
		this.chronicMouse = chronicMouse;
	}
	public boolean isReproductiveRat() {
		return reproductiveRat;
	}
	public void setReproductiveRat(boolean reproductiveRat) {
		this.reproductiveRat = reproductiveRat;
	}
	public boolean isDevelopmentalRat() {
		return developmentalRat;
	}
	public void setDevelopmentalRat(boolean developmentalRat) {
		this.developmentalRat = developmentalRat;
	}
	public boolean isDevelopmentalRabbit() {
		return developmentalRabbit;
	}
	public void setDevelopmentalRabbit(boolean developmentalRabbit) {
		this.developmentalRabbit = developmentalRabbit;
	}
	public boolean isSubchronicRodent() {
		return subchronicRodent;
	}
	public void setSubchronicRodent(boolean subchronicRodent) {
		this.subchronicRodent = subchronicRodent;
	}
}
