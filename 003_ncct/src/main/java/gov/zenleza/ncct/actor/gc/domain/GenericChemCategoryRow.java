/*
 * Holds one assay result for a generic chemical in a category: which assay and component produced
 * it, its result group, and its value in numeric and string forms with units and a value type. It
 * is a plain mutable bean, filled through setters and read through getters, with no checks that
 * tie the fields together.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemCategoryRow  {
	
	/**
	 * As a primitive long, resultGroup reads 0 until set.
	 */
	private long resultGroup;
	private long genericChemicalId;
	private String category;
	private long assayId;
	/**
	 * A primitive double defaults to 0.0, so an unset numeric value reads as 0 and can't be told
	 * from a real zero.
	 */
	private double valueNumerical;
	private String valueString;
	private String assayName;
	private String assayComponentName;
	private String units;
	/**
	 * Free text; nothing here ties it to which of valueNumerical or valueString holds the real
	 * value.
	 */
	private String valueType;
	
	public double getValueNumerical() {
		return valueNumerical;
	}
	public void setValueNumerical(double valueNumerical) {
		this.valueNumerical = valueNumerical;
	}
	public String getAssayName() {
		return assayName;
	}
	public void setAssayName(String assayName) {
		this.assayName = assayName;
	}
	
	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCategory() {
		return category;
	}
	public void setAssayId(long assayId) {
		this.assayId = assayId;
	}
	public long getAssayId() {
		return assayId;
	}

	public void setValueString(String value) {
		this.valueString = value;
	}
	public String getValueString() {
		return valueString;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public String getUnits() {
		return units;
	}
	
	public void setValueType(String valueType) {
		this.valueType = valueType;
	}
	
	public String getValueType() {
		return valueType;
	}
	
	public void setAssayComponentName(String assayComponentName) {
		this.assayComponentName = assayComponentName;
	}
	
	public String getAssayComponentName() {
		return assayComponentName;
	}
	
	/**
	 * The parameter is named rgroup but sets resultGroup.
	 */
	public void setResultGroup(long rgroup) {
		this.resultGroup = rgroup;
	}
	
	public long getResultGroup() {
		return resultGroup;
	}
}
