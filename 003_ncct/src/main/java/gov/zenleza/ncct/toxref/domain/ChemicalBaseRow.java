/*
 * Common base for chemical rows. It adds a casrn and a chemical name to what Row provides, and
 * both stay null until set.
 */
package gov.zenleza.ncct.toxref.domain;

public class ChemicalBaseRow extends Row 
{
	private String casrn = null;
	private String chemicalName = null; 
		
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getChemicalName() {
		return chemicalName;
	}
	public void setChemicalName(String chemicalName) {
		this.chemicalName = chemicalName;
	}

}
