/*
 * Serializable row bean pairing a generic chemical id and its CAS number with a chemical group id
 * and a count of result groups, with a toString that lists all four fields.
 */
package gov.zenleza.ncct.actor.domain;

import java.io.Serializable;

public class ResultGroupCountRow implements Serializable {

	private int genericChemicalId;
	private String casrn;
	private int chemicalGroupId;
	/**
	 * A primitive int, so a row whose count was never set reads 0, and unset id fields read 0
	 * likewise, while an unset casrn stays null.
	 */
	private int resultGroupCount;
	
	public int getChemicalGroupId() {
		return chemicalGroupId;
	}
	public void setChemicalGroupId(int chemicalGroupId) {
		this.chemicalGroupId = chemicalGroupId;
	}
	
	
	public int getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(int genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public int getResultGroupCount() {
		return resultGroupCount;
	}
	public void setResultGroupCount(int resultGroupCount) {
		this.resultGroupCount = resultGroupCount;
	}

	
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	
	@Override
	public String toString() {
		return "ResultGroupCountRow [genericChemicalId=" + genericChemicalId
				+ ", casrn=" + casrn + ", chemicalGroupId=" + chemicalGroupId
				+ ", resultGroupCount=" + resultGroupCount + "]";
	}
	

}
