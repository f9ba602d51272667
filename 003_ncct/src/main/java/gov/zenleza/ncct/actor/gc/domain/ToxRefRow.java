package gov.zenleza.ncct.actor.gc.domain;

/**
 * One ToxRef row: a study, one of its treatment groups and one effect of that group (null effect
 * fields when the group has none).
 */
public class ToxRefRow {

	private String studyChemicalCasrn;
	private String studyChemicalName;
	private long studyRtdId;
	private String studyRtdFilename;
	private long studyMridNo;
	private int studyReviewYear;
	private String studyRtdDataUsabilityCodeDesc;
	private String studyDeficiences;
	private String studyGroupName;
	private String studyOpptsGuidelineNo;
	private String studyOpptsGuidelineName;
	private String studyTestAnimalSpeciesShort;
	private String studyTestAnimalStrain;
	private String studyDoseAdministrationMethod;
	private String studyDoseAdministrationRoute;
	private long studyDoseDurationStart;
	private String studyDoseDurationStartUnit;
	private long studyDoseDurationAbsolute;
	private String studyDoseDurationUnit;
	private String studyTestMaterialLotNo;
	private double studyTestMaterialPurity;
	private String studyDoseDurationRelative;
	private String studyStudyGeneralDoseSupplementalInfo;
	private long tgResultAnimalGroupId;
	private String tgResultAnimalGroupCategory;
	private String tgResultAnimalGroupDosePeriodType;
	private String tgTestAnimalSexCategoryShortName;
	private long tgDoseLevel;
	private double tgResultAnimalGroupDose;
	private String tgResultAnimalGroupDoseUnit;
	private double tgResultAnimalGroupDuration;
	private String tgResultAnimalGroupDurationUnit;
	private long tgResultAnimalGroupNo;
	private long effectResultId;
	private String effectStudyResultType;
	private String effectStudyResultTarget;
	private String effectStudyResultDesc;
	private String effectResultDirection;
	private String effectTargetSiteName1;
	private String effectDescriptionMisc;
	private boolean effectResultEndpointBoolean;
	private String effectStudyEndpointCategory;

	public void setStudyChemicalCasrn(String studyChemicalCasrn) {
		this.studyChemicalCasrn = studyChemicalCasrn;
	}
	public void setStudyChemicalName(String studyChemicalName) {
		this.studyChemicalName = studyChemicalName;
	}
	public void setStudyRtdId(long studyRtdId) {
		this.studyRtdId = studyRtdId;
	}
	public String getStudyRtdFilename() {
		return studyRtdFilename;
	}
	public void setStudyRtdFilename(String studyRtdFilename) {
		this.studyRtdFilename = studyRtdFilename;
	}
	public long getStudyMridNo() {
		return studyMridNo;
	}
	public void setStudyMridNo(long studyMridNo) {
		this.studyMridNo = studyMridNo;
	}
	public int getStudyReviewYear() {
		return studyReviewYear;
	}
	public void setStudyReviewYear(int studyReviewYear) {
		this.studyReviewYear = studyReviewYear;
	}
	public String getStudyRtdDataUsabilityCodeDesc() {
		return studyRtdDataUsabilityCodeDesc;
	}
	public void setStudyRtdDataUsabilityCodeDesc(String studyRtdDataUsabilityCodeDesc) {
		this.studyRtdDataUsabilityCodeDesc = studyRtdDataUsabilityCodeDesc;
	}
	public String getStudyDeficiences() {
		return studyDeficiences;
	}
	public void setStudyDeficiences(String studyDeficiences) {
		this.studyDeficiences = studyDeficiences;
	}
	public String getStudyGroupName() {
		return studyGroupName;
	}
	public void setStudyGroupName(String studyGroupName) {
		this.studyGroupName = studyGroupName;
	}
	public String getStudyOpptsGuidelineNo() {
		return studyOpptsGuidelineNo;
	}
	public void setStudyOpptsGuidelineNo(String studyOpptsGuidelineNo) {
		this.studyOpptsGuidelineNo = studyOpptsGuidelineNo;
	}
	public String getStudyOpptsGuidelineName() {
		return studyOpptsGuidelineName;
	}
	public void setStudyOpptsGuidelineName(String studyOpptsGuidelineName) {
		this.studyOpptsGuidelineName = studyOpptsGuidelineName;
	}
	public String getStudyTestAnimalSpeciesShort() {
		return studyTestAnimalSpeciesShort;
	}
	public void setStudyTestAnimalSpeciesShort(String studyTestAnimalSpeciesShort) {
		this.studyTestAnimalSpeciesShort = studyTestAnimalSpeciesShort;
	}
	public String getStudyTestAnimalStrain() {
		return studyTestAnimalStrain;
	}
	public void setStudyTestAnimalStrain(String studyTestAnimalStrain) {
		this.studyTestAnimalStrain = studyTestAnimalStrain;
	}
	public String getStudyDoseAdministrationMethod() {
		return studyDoseAdministrationMethod;
	}
	public void setStudyDoseAdministrationMethod(String studyDoseAdministrationMethod) {
		this.studyDoseAdministrationMethod = studyDoseAdministrationMethod;
	}
	public String getStudyDoseAdministrationRoute() {
		return studyDoseAdministrationRoute;
	}
	public void setStudyDoseAdministrationRoute(String studyDoseAdministrationRoute) {
		this.studyDoseAdministrationRoute = studyDoseAdministrationRoute;
	}
	public long getStudyDoseDurationStart() {
		return studyDoseDurationStart;
	}
	public void setStudyDoseDurationStart(long studyDoseDurationStart) {
		this.studyDoseDurationStart = studyDoseDurationStart;
	}
	public String getStudyDoseDurationStartUnit() {
		return studyDoseDurationStartUnit;
	}
	public void setStudyDoseDurationStartUnit(String studyDoseDurationStartUnit) {
		this.studyDoseDurationStartUnit = studyDoseDurationStartUnit;
	}
	public long getStudyDoseDurationAbsolute() {
		return studyDoseDurationAbsolute;
	}
	public void setStudyDoseDurationAbsolute(long studyDoseDurationAbsolute) {
		this.studyDoseDurationAbsolute = studyDoseDurationAbsolute;
	}
	public String getStudyDoseDurationUnit() {
		return studyDoseDurationUnit;
	}
	public void setStudyDoseDurationUnit(String studyDoseDurationUnit) {
		this.studyDoseDurationUnit = studyDoseDurationUnit;
	}
	public String getStudyTestMaterialLotNo() {
		return studyTestMaterialLotNo;
	}
	public void setStudyTestMaterialLotNo(String studyTestMaterialLotNo) {
		this.studyTestMaterialLotNo = studyTestMaterialLotNo;
	}
	public double getStudyTestMaterialPurity() {
		return studyTestMaterialPurity;
	}
	public void setStudyTestMaterialPurity(double studyTestMaterialPurity) {
		this.studyTestMaterialPurity = studyTestMaterialPurity;
	}
	public String getStudyDoseDurationRelative() {
		return studyDoseDurationRelative;
	}
	public void setStudyDoseDurationRelative(String studyDoseDurationRelative) {
		this.studyDoseDurationRelative = studyDoseDurationRelative;
	}
	public String getStudyStudyGeneralDoseSupplementalInfo() {
		return studyStudyGeneralDoseSupplementalInfo;
	}
	public void setStudyStudyGeneralDoseSupplementalInfo(String studyStudyGeneralDoseSupplementalInfo) {
		this.studyStudyGeneralDoseSupplementalInfo = studyStudyGeneralDoseSupplementalInfo;
	}
	public long getTgResultAnimalGroupId() {
		return tgResultAnimalGroupId;
	}
	public void setTgResultAnimalGroupId(long tgResultAnimalGroupId) {
		this.tgResultAnimalGroupId = tgResultAnimalGroupId;
	}
	public String getTgResultAnimalGroupCategory() {
		return tgResultAnimalGroupCategory;
	}
	public void setTgResultAnimalGroupCategory(String tgResultAnimalGroupCategory) {
		this.tgResultAnimalGroupCategory = tgResultAnimalGroupCategory;
	}
	public String getTgResultAnimalGroupDosePeriodType() {
		return tgResultAnimalGroupDosePeriodType;
	}
	public void setTgResultAnimalGroupDosePeriodType(String tgResultAnimalGroupDosePeriodType) {
		this.tgResultAnimalGroupDosePeriodType = tgResultAnimalGroupDosePeriodType;
	}
	public String getTgTestAnimalSexCategoryShortName() {
		return tgTestAnimalSexCategoryShortName;
	}
	public void setTgTestAnimalSexCategoryShortName(String tgTestAnimalSexCategoryShortName) {
		this.tgTestAnimalSexCategoryShortName = tgTestAnimalSexCategoryShortName;
	}
	public long getTgDoseLevel() {
		return tgDoseLevel;
	}
	public void setTgDoseLevel(long tgDoseLevel) {
		this.tgDoseLevel = tgDoseLevel;
	}
	public double getTgResultAnimalGroupDose() {
		return tgResultAnimalGroupDose;
	}
	public void setTgResultAnimalGroupDose(double tgResultAnimalGroupDose) {
		this.tgResultAnimalGroupDose = tgResultAnimalGroupDose;
	}
	public String getTgResultAnimalGroupDoseUnit() {
		return tgResultAnimalGroupDoseUnit;
	}
	public void setTgResultAnimalGroupDoseUnit(String tgResultAnimalGroupDoseUnit) {
		this.tgResultAnimalGroupDoseUnit = tgResultAnimalGroupDoseUnit;
	}
	public double getTgResultAnimalGroupDuration() {
		return tgResultAnimalGroupDuration;
	}
	public void setTgResultAnimalGroupDuration(double tgResultAnimalGroupDuration) {
		this.tgResultAnimalGroupDuration = tgResultAnimalGroupDuration;
	}
	public String getTgResultAnimalGroupDurationUnit() {
		return tgResultAnimalGroupDurationUnit;
	}
	public void setTgResultAnimalGroupDurationUnit(String tgResultAnimalGroupDurationUnit) {
		this.tgResultAnimalGroupDurationUnit = tgResultAnimalGroupDurationUnit;
	}
	public long getTgResultAnimalGroupNo() {
		return tgResultAnimalGroupNo;
	}
	public void setTgResultAnimalGroupNo(long tgResultAnimalGroupNo) {
		this.tgResultAnimalGroupNo = tgResultAnimalGroupNo;
	}
	public long getEffectResultId() {
		return effectResultId;
	}
	public void setEffectResultId(long effectResultId) {
		this.effectResultId = effectResultId;
	}
	public String getEffectStudyResultType() {
		return effectStudyResultType;
	}
	public void setEffectStudyResultType(String effectStudyResultType) {
		this.effectStudyResultType = effectStudyResultType;
	}
	public String getEffectStudyResultTarget() {
		return effectStudyResultTarget;
	}
	public void setEffectStudyResultTarget(String effectStudyResultTarget) {
		this.effectStudyResultTarget = effectStudyResultTarget;
	}
	public String getEffectStudyResultDesc() {
		return effectStudyResultDesc;
	}
	public void setEffectStudyResultDesc(String effectStudyResultDesc) {
		this.effectStudyResultDesc = effectStudyResultDesc;
	}
	public String getEffectResultDirection() {
		return effectResultDirection;
	}
	public void setEffectResultDirection(String effectResultDirection) {
		this.effectResultDirection = effectResultDirection;
	}
	public String getEffectTargetSiteName1() {
		return effectTargetSiteName1;
	}
	public void setEffectTargetSiteName1(String effectTargetSiteName1) {
		this.effectTargetSiteName1 = effectTargetSiteName1;
	}
	public String getEffectDescriptionMisc() {
		return effectDescriptionMisc;
	}
	public void setEffectDescriptionMisc(String effectDescriptionMisc) {
		this.effectDescriptionMisc = effectDescriptionMisc;
	}
	public boolean isEffectResultEndpointBoolean() {
		return effectResultEndpointBoolean;
	}
	public void setEffectResultEndpointBoolean(boolean effectResultEndpointBoolean) {
		this.effectResultEndpointBoolean = effectResultEndpointBoolean;
	}
	public String getEffectStudyEndpointCategory() {
		return effectStudyEndpointCategory;
	}
	public void setEffectStudyEndpointCategory(String effectStudyEndpointCategory) {
		this.effectStudyEndpointCategory = effectStudyEndpointCategory;
	}

	// Captions of the study fields, the same as the column labels of the search by endpoint.
	public String getStudyGroupNameLabel() {
		return "Study Type";
	}
	public String getStudyTestAnimalSpeciesShortLabel() {
		return "Species";
	}
	public String getStudyReviewYearLabel() {
		return "Year";
	}
	public String getStudyMridNoLabel() {
		return "MRID";
	}
	public String getStudyDeficiencesLabel() {
		return "Study Deficiences";
	}
	public String getStudyRtdFilenameLabel() {
		return "Citation";
	}
	public String getStudyRtdDataUsabilityCodeDescLabel() {
		return "Data Usability";
	}
	public String getStudyOpptsGuidelineNoLabel() {
		return "Guideline No";
	}
	public String getStudyOpptsGuidelineNameLabel() {
		return "Guideline Name";
	}
	public String getStudyTestAnimalStrainLabel() {
		return "Strain";
	}
	public String getStudyDoseAdministrationMethodLabel() {
		return "Admin Method";
	}
	public String getStudyDoseAdministrationRouteLabel() {
		return "Admin Route";
	}
	public String getStudyDoseDurationStartLabel() {
		return "Start";
	}
	public String getStudyDoseDurationStartUnitLabel() {
		return "Start Unit";
	}
	public String getStudyDoseDurationAbsoluteLabel() {
		return "End";
	}
	public String getStudyDoseDurationUnitLabel() {
		return "Duration Unit";
	}
	public String getStudyTestMaterialLotNoLabel() {
		return "Lot/Batch No";
	}
	public String getStudyTestMaterialPurityLabel() {
		return "Purity";
	}
	public String getStudyDoseDurationRelativeLabel() {
		return "Duration Comments";
	}
	public String getStudyStudyGeneralDoseSupplementalInfoLabel() {
		return "Animal/Dosing Comments";
	}
}
