/*
 * Flat bean for one joined result row, with chemical, study, study type, animal group and result
 * columns side by side under their own names. Each field has a plain setter with no check or
 * conversion, and nothing is initialised, so strings start as null, the longs and the double as
 * zero, and the boolean as false.
 */
package gov.zenleza.ncct.toxref.domain;

/**
 * One flat endpoint result row, one field per column.
 */
public class TreeRow3 {

	/**
	 * chemicalCasNo and chemicalName are set separately; nothing here keeps them in step with
	 * toxrefChemicalId at the end.
	 */
	private String chemicalCasNo;
	private String chemicalName;
	private long dataEntryStatusId;
	private String genderGroupName;
	/**
	 * A long, so leading zeros in a source value cannot be kept.
	 */
	private long mridNo;
	private String resultAnimalGroupCategory;
	/**
	 * The dose is a double, but the duration two fields down is a String, so the duration is kept
	 * exactly as given and any arithmetic on it needs parsing first.
	 */
	private double resultAnimalGroupDose;
	private String resultAnimalGroupDosePeriodType;
	private String resultAnimalGroupDoseUnit;
	private String resultAnimalGroupDuration;
	private String resultAnimalGroupDurationUnit;
	/**
	 * resultAnimalGroupId is a long while resultAnimalGroupNo below is a String, so the group
	 * number can carry text that the id could not.
	 */
	private long resultAnimalGroupId;
	private String resultAnimalGroupNo;
	private String resultDescriptionMisc;
	private String resultDirection;
	/**
	 * A primitive boolean: a value never set and an explicit false look the same.
	 */
	private boolean resultEndpointBoolean;
	private long resultId;
	/**
	 * rtdDataUsabilityCode and rtdId are longs and read as zero until set.
	 */
	private long rtdDataUsabilityCode;
	private long rtdId;
	/**
	 * The endpoint category and the result description, target and type are text, kept apart from
	 * any id.
	 */
	private String studyEndpointCategory;
	private String studyResultDesc;
	private String studyResultTarget;
	private String studyResultType;
	private String studytypeGroupName;
	private String studyTypeOpptsGuidelineNo;
	private String targetSiteName;
	/**
	 * A second target site beside targetSiteName; each has its own setter and neither falls back
	 * to the other when null.
	 */
	private String targetSiteName1;
	private String testAnimalSpeciesShort;
	private String testAnimalStrain;
	private long toxrefChemicalId;

	public void setChemicalCasNo(String chemicalCasNo) {
		this.chemicalCasNo = chemicalCasNo;
	}
	public void setChemicalName(String chemicalName) {
		this.chemicalName = chemicalName;
	}
	public void setDataEntryStatusId(long dataEntryStatusId) {
		this.dataEntryStatusId = dataEntryStatusId;
	}
	public void setGenderGroupName(String genderGroupName) {
		this.genderGroupName = genderGroupName;
	}
	public void setMridNo(long mridNo) {
		this.mridNo = mridNo;
	}
	public void setResultAnimalGroupCategory(String resultAnimalGroupCategory) {
		this.resultAnimalGroupCategory = resultAnimalGroupCategory;
	}
	public void setResultAnimalGroupDose(double resultAnimalGroupDose) {
		this.resultAnimalGroupDose = resultAnimalGroupDose;
	}
	public void setResultAnimalGroupDosePeriodType(String resultAnimalGroupDosePeriodType) {
		this.resultAnimalGroupDosePeriodType = resultAnimalGroupDosePeriodType;
	}
	public void setResultAnimalGroupDoseUnit(String resultAnimalGroupDoseUnit) {
		this.resultAnimalGroupDoseUnit = resultAnimalGroupDoseUnit;
	}
	public void setResultAnimalGroupDuration(String resultAnimalGroupDuration) {
		this.resultAnimalGroupDuration = resultAnimalGroupDuration;
	}
	public void setResultAnimalGroupDurationUnit(String resultAnimalGroupDurationUnit) {
		this.resultAnimalGroupDurationUnit = resultAnimalGroupDurationUnit;
	}
	public void setResultAnimalGroupId(long resultAnimalGroupId) {
		this.resultAnimalGroupId = resultAnimalGroupId;
	}
	public void setResultAnimalGroupNo(String resultAnimalGroupNo) {
		this.resultAnimalGroupNo = resultAnimalGroupNo;
	}
	public void setResultDescriptionMisc(String resultDescriptionMisc) {
		this.resultDescriptionMisc = resultDescriptionMisc;
	}
	public void setResultDirection(String resultDirection) {
		this.resultDirection = resultDirection;
	}
	/**
	 * Takes a primitive, so a caller holding a null Boolean must pick true or false before
	 * calling.
	 */
	public void setResultEndpointBoolean(boolean resultEndpointBoolean) {
		this.resultEndpointBoolean = resultEndpointBoolean;
	}
	public void setResultId(long resultId) {
		this.resultId = resultId;
	}
	public void setRtdDataUsabilityCode(long rtdDataUsabilityCode) {
		this.rtdDataUsabilityCode = rtdDataUsabilityCode;
	}
	public void setRtdId(long rtdId) {
		this.rtdId = rtdId;
	}
	public void setStudyEndpointCategory(String studyEndpointCategory) {
		this.studyEndpointCategory = studyEndpointCategory;
	}
	public void setStudyResultDesc(String studyResultDesc) {
		this.studyResultDesc = studyResultDesc;
	}
	public void setStudyResultTarget(String studyResultTarget) {
		this.studyResultTarget = studyResultTarget;
	}
	public void setStudyResultType(String studyResultType) {
		this.studyResultType = studyResultType;
	}
	public void setStudytypeGroupName(String studytypeGroupName) {
		this.studytypeGroupName = studytypeGroupName;
	}
	public void setStudyTypeOpptsGuidelineNo(String studyTypeOpptsGuidelineNo) {
		this.studyTypeOpptsGuidelineNo = studyTypeOpptsGuidelineNo;
	}
	public void setTargetSiteName(String targetSiteName) {
		this.targetSiteName = targetSiteName;
	}
	public void setTargetSiteName1(String targetSiteName1) {
		this.targetSiteName1 = targetSiteName1;
	}
	public void setTestAnimalSpeciesShort(String testAnimalSpeciesShort) {
		this.testAnimalSpeciesShort = testAnimalSpeciesShort;
	}
	public void setTestAnimalStrain(String testAnimalStrain) {
		this.testAnimalStrain = testAnimalStrain;
	}
	public void setToxrefChemicalId(long toxrefChemicalId) {
		this.toxrefChemicalId = toxrefChemicalId;
	}
}
