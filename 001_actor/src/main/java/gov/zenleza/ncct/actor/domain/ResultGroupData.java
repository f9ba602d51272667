/*
 * Mutable bean for one value in a result group: the assay component it belongs to, a value type, a
 * numeric value and a string value, and units, with a toString that lists every field.
 */
package gov.zenleza.ncct.actor.domain;

public class ResultGroupData {

    private int resultGroupId;
    private String assayComponentName;
    private String valueType;
    /**
     * As a primitive double this reads 0.0 when never set, so it cannot mark a missing number the
     * way the String fields stay null when unset.
     */
    private double valueNumerical;
    private String valueString;
    private String units;
	
	public int getResultGroupId() {
    	return resultGroupId;
    }
	public void setResultGroupId(int resultGroupId) {
    	this.resultGroupId = resultGroupId;
    }
	public String getAssayComponentName() {
    	return assayComponentName;
    }
	public void setAssayComponentName(String assayComponentName) {
    	this.assayComponentName = assayComponentName;
    }
	public String getValueType() {
    	return valueType;
    }
	public void setValueType(String valueType) {
    	this.valueType = valueType;
    }
	public double getValueNumerical() {
    	return valueNumerical;
    }
	public void setValueNumerical(double valueNumerical) {
    	this.valueNumerical = valueNumerical;
    }
	public String getValueString() {
    	return valueString;
    }
	public void setValueString(String valueString) {
    	this.valueString = valueString;
    }
	
	public String getUnits() {
    	return units;
    }
	public void setUnits(String units) {
    	this.units = units;
    }
	
	/**
	 * Prints both value fields whatever valueType holds, so an unused numeric value shows as 0.0
	 * and an unused string value as null.
	 */
	@Override
	public String toString() {
		return "ResultGroupData [resultGroupId=" + resultGroupId
				+ ", assayComponentName=" + assayComponentName
				+ ", valueType=" + valueType + ", valueNumerical="
				+ valueNumerical + ", valueString=" + valueString + ", units="
				+ units + "]";
	}
}
