/*
 * Flat, mutable record of one assay result row for a chemical: result group, assay and component
 * ids and names, units, chemical ids, category, a value type, and both a numeric and a text value.
 * It only stores and prints what setters give it; nothing links valueType to which value field is
 * filled.
 */
package gov.zenleza.ncct.actor.domain;

public class ChemicalCategoryRow {
	/**
	 * Held as a plain int id, not as a ResultGroup object.
	 */
	private int resultGroup;
	private int assayId;
	private String assayComponentName;
	private String assayName;
	private String units;
	/**
	 * The two chemical ids are long while every other id here is int, so narrowing them to int can
	 * overflow above 2147483647.
	 */
	private long genericChemicalId;
	private long genericChemicalSummaryId;
	private int genericChemicalGroupId;
	private int assayComponentId;
	private String category;
	private String valueType;
	/**
	 * Defaults to 0.0, so a row whose numeric value was never set looks the same as a measured
	 * zero.
	 */
	private double valueNumerical;
	/**
	 * Left null unless set, independently of valueNumerical.
	 */
	private String valueString;
	
	public int getResultGroup() {
		return resultGroup;
	}
	public void setResultGroup(int resultGroup) {
		this.resultGroup = resultGroup;
	}
	public int getAssayId() {
		return assayId;
	}
	public void setAssayId(int assayId) {
		this.assayId = assayId;
	}
	public String getAssayComponentName() {
		return assayComponentName;
	}
	public void setAssayComponentName(String assayComponentName) {
		this.assayComponentName = assayComponentName;
	}
	public String getAssayName() {
		return assayName;
	}
	public void setAssayName(String assayName) {
		this.assayName = assayName;
	}
	public String getUnits() {
		return units;
	}
	public void setUnits(String units) {
		this.units = units;
	}
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public long getGenericChemicalSummaryId() {
		return genericChemicalSummaryId;
	}
	public void setGenericChemicalSummaryId(long genericChemicalSummaryId) {
		this.genericChemicalSummaryId = genericChemicalSummaryId;
	}
	public int getGenericChemicalGroupId() {
		return genericChemicalGroupId;
	}
	public void setGenericChemicalGroupId(int genericChemicalGroupId) {
		this.genericChemicalGroupId = genericChemicalGroupId;
	}
	public int getAssayComponentId() {
		return assayComponentId;
	}
	public void setAssayComponentId(int assayComponentId) {
		this.assayComponentId = assayComponentId;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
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
	/**
	 * Prints all thirteen fields in declaration order, with unset text showing as null.
	 */
	@Override
	public String toString() {
		return "ChemicalCategoryRow [resultGroup=" + resultGroup + ", assayId=" + assayId + ", assayComponentName="
				+ assayComponentName + ", assayName=" + assayName + ", units=" + units + ", genericChemicalId="
				+ genericChemicalId + ", genericChemicalSummaryId=" + genericChemicalSummaryId
				+ ", genericChemicalGroupId=" + genericChemicalGroupId + ", assayComponentId=" + assayComponentId
				+ ", category=" + category + ", valueType=" + valueType + ", valueNumerical=" + valueNumerical
				+ ", valueString=" + valueString + "]";
	}
	
	
}
