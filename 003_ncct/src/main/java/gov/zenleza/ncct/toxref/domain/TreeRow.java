/*
 * Flat bean for one joined row whose field names group the columns by prefix: toxrefdbStudy for
 * the study, toxrefdbTg for the treatment group and toxrefdbEffect for the effect, with some
 * values such as the casrn repeated under each prefix. Every field is written through its own
 * setter, and seven can be read back: the study species, study type, study id, dose unit, dose
 * level, effect id and the effect's effect id. Nothing is initialised explicitly, so strings start
 * as null and the longs and doubles as zero.
 */
package gov.zenleza.ncct.toxref.domain;

/**
 * One row of the old flat study / treatment group / effect query, one field per column.
 */
public class TreeRow {

	/**
	 * The casrn as recorded on the effect; toxrefdbStudyCasrn and toxrefdbTgCasrn hold the study's
	 * and the treatment group's values, each set on its own, and nothing here checks that the
	 * three agree.
	 */
	private String toxrefdbEffectCasrn;
	private String toxrefdbEffectEffectFreeText;
	private String toxrefdbEffectEndpointCategory;
	private String toxrefdbEffectFocalDiffuse;
	private String toxrefdbEffectSite1;
	private String toxrefdbEffectSite2;
	/**
	 * The study's text columns start here; each is stored as given, with no trimming or
	 * conversion.
	 */
	private String toxrefdbStudyAdminMethod;
	private String toxrefdbStudyAdminRoute;
	private String toxrefdbStudyCasrn;
	private String toxrefdbStudyChemicalName;
	private String toxrefdbStudyCitation;
	private String toxrefdbStudyCommentsAnimal;
	private String toxrefdbStudyCompliance;
	private String toxrefdbStudyDoseEndUnit;
	private String toxrefdbStudyDoseStartUnit;
	private String toxrefdbStudyGuidelineName;
	private String toxrefdbStudyGuidelineNo;
	private String toxrefdbStudyLotBatch;
	private String toxrefdbStudySource;
	/**
	 * The species as text; toxrefdbStudySpeciesId further down holds its id, and the two are set
	 * separately.
	 */
	private String toxrefdbStudySpecies;
	private String toxrefdbStudyStrain;
	private String toxrefdbStudyStudyType;
	/**
	 * Treatment group text columns; of these only the dose unit is read back, through
	 * getToxrefdbTgDoseUnit.
	 */
	private String toxrefdbTgCasrn;
	private String toxrefdbTgDoseUnit;
	private String toxrefdbTgDosingPeriod;
	private String toxrefdbTgDurationUnit;
	private String toxrefdbTgGender;
	private String toxrefdbTgGeneration;
	/**
	 * Purity, dose and duration are doubles and keep fractions, while the study's dose start and
	 * end further down are longs and hold only whole numbers.
	 */
	private double toxrefdbStudyPurity;
	private double toxrefdbTgDose;
	private double toxrefdbTgDuration;
	/**
	 * All longs from here on; a long cannot be null, so a column that was never set reads as zero,
	 * the same as a real zero.
	 */
	private long toxrefdbEffectDirectionId;
	private long toxrefdbEffectEffectDescriptionId;
	/**
	 * toxrefdbEffectEffectId and toxrefdbEffectId are separate fields, each with its own getter
	 * and setter; setting one never changes the other.
	 */
	private long toxrefdbEffectEffectId;
	private long toxrefdbEffectEffectTargetId;
	private long toxrefdbEffectEffectTypeId;
	private long toxrefdbEffectId;
	/**
	 * Unlike toxrefdbTgDose, this is stored as a long.
	 */
	private long toxrefdbEffectLoael;
	private long toxrefdbEffectStudyId;
	/**
	 * The effect carries its own study and treatment group ids, set independently of
	 * toxrefdbStudyId and toxrefdbTgId.
	 */
	private long toxrefdbEffectTgId;
	private long toxrefdbStudyDoseEnd;
	private long toxrefdbStudyDoseStart;
	/**
	 * getToxrefdbStudyId returns this field, not toxrefdbStudyStudyId below, which is set
	 * separately.
	 */
	private long toxrefdbStudyId;
	private long toxrefdbStudyMrid;
	private long toxrefdbStudyPccode;
	private long toxrefdbStudySpeciesId;
	private long toxrefdbStudyStudyId;
	private long toxrefdbStudyStudyTypeId;
	/**
	 * The year is an ordinary long, so zero also stands for a year never set.
	 */
	private long toxrefdbStudyYear;
	/**
	 * The treatment group's dose level as a long, read by getToxrefdbTgDoseLevel and kept apart
	 * from the double toxrefdbTgDose.
	 */
	private long toxrefdbTgDoseLevel;
	private long toxrefdbTgId;
	private long toxrefdbTgNoAnimals;
	private long toxrefdbTgStudyId;
	/**
	 * toxrefdbTgId and toxrefdbTgTgId, like the study and effect pairs, are two independent
	 * values.
	 */
	private long toxrefdbTgTgId;
	/**
	 * Text forms of the effect's type, target, description and direction; their ids are the longs
	 * above, and each text and id is set on its own, so nothing here ties a name to its id.
	 */
	private String toxrefdbEffectEffectType;
	private String toxrefdbEffectEffectTarget;
	private String toxrefdbEffectEffectDescription;
	private String toxrefdbEffectDirection;

	public void setToxrefdbEffectCasrn(String toxrefdbEffectCasrn) {
		this.toxrefdbEffectCasrn = toxrefdbEffectCasrn;
	}
	public void setToxrefdbEffectEffectFreeText(String toxrefdbEffectEffectFreeText) {
		this.toxrefdbEffectEffectFreeText = toxrefdbEffectEffectFreeText;
	}
	public void setToxrefdbEffectEndpointCategory(String toxrefdbEffectEndpointCategory) {
		this.toxrefdbEffectEndpointCategory = toxrefdbEffectEndpointCategory;
	}
	public void setToxrefdbEffectFocalDiffuse(String toxrefdbEffectFocalDiffuse) {
		this.toxrefdbEffectFocalDiffuse = toxrefdbEffectFocalDiffuse;
	}
	public void setToxrefdbEffectSite1(String toxrefdbEffectSite1) {
		this.toxrefdbEffectSite1 = toxrefdbEffectSite1;
	}
	public void setToxrefdbEffectSite2(String toxrefdbEffectSite2) {
		this.toxrefdbEffectSite2 = toxrefdbEffectSite2;
	}
	public void setToxrefdbStudyAdminMethod(String toxrefdbStudyAdminMethod) {
		this.toxrefdbStudyAdminMethod = toxrefdbStudyAdminMethod;
	}
	public void setToxrefdbStudyAdminRoute(String toxrefdbStudyAdminRoute) {
		this.toxrefdbStudyAdminRoute = toxrefdbStudyAdminRoute;
	}
	public void setToxrefdbStudyCasrn(String toxrefdbStudyCasrn) {
		this.toxrefdbStudyCasrn = toxrefdbStudyCasrn;
	}
	public void setToxrefdbStudyChemicalName(String toxrefdbStudyChemicalName) {
		this.toxrefdbStudyChemicalName = toxrefdbStudyChemicalName;
	}
	public void setToxrefdbStudyCitation(String toxrefdbStudyCitation) {
		this.toxrefdbStudyCitation = toxrefdbStudyCitation;
	}
	public void setToxrefdbStudyCommentsAnimal(String toxrefdbStudyCommentsAnimal) {
		this.toxrefdbStudyCommentsAnimal = toxrefdbStudyCommentsAnimal;
	}
	public void setToxrefdbStudyCompliance(String toxrefdbStudyCompliance) {
		this.toxrefdbStudyCompliance = toxrefdbStudyCompliance;
	}
	public void setToxrefdbStudyDoseEndUnit(String toxrefdbStudyDoseEndUnit) {
		this.toxrefdbStudyDoseEndUnit = toxrefdbStudyDoseEndUnit;
	}
	public void setToxrefdbStudyDoseStartUnit(String toxrefdbStudyDoseStartUnit) {
		this.toxrefdbStudyDoseStartUnit = toxrefdbStudyDoseStartUnit;
	}
	public void setToxrefdbStudyGuidelineName(String toxrefdbStudyGuidelineName) {
		this.toxrefdbStudyGuidelineName = toxrefdbStudyGuidelineName;
	}
	public void setToxrefdbStudyGuidelineNo(String toxrefdbStudyGuidelineNo) {
		this.toxrefdbStudyGuidelineNo = toxrefdbStudyGuidelineNo;
	}
	public void setToxrefdbStudyLotBatch(String toxrefdbStudyLotBatch) {
		this.toxrefdbStudyLotBatch = toxrefdbStudyLotBatch;
	}
	public void setToxrefdbStudySource(String toxrefdbStudySource) {
		this.toxrefdbStudySource = toxrefdbStudySource;
	}
	/**
	 * Returns the species as text, null until set.
	 */
	public String getToxrefdbStudySpecies() {
		return toxrefdbStudySpecies;
	}
	public void setToxrefdbStudySpecies(String toxrefdbStudySpecies) {
		this.toxrefdbStudySpecies = toxrefdbStudySpecies;
	}
	public void setToxrefdbStudyStrain(String toxrefdbStudyStrain) {
		this.toxrefdbStudyStrain = toxrefdbStudyStrain;
	}
	/**
	 * Study type text, null until setToxrefdbStudyStudyType runs.
	 */
	public String getToxrefdbStudyStudyType() {
		return toxrefdbStudyStudyType;
	}
	public void setToxrefdbStudyStudyType(String toxrefdbStudyStudyType) {
		this.toxrefdbStudyStudyType = toxrefdbStudyStudyType;
	}
	public void setToxrefdbTgCasrn(String toxrefdbTgCasrn) {
		this.toxrefdbTgCasrn = toxrefdbTgCasrn;
	}
	/**
	 * The treatment group's dose unit, not the study's start or end unit.
	 */
	public String getToxrefdbTgDoseUnit() {
		return toxrefdbTgDoseUnit;
	}
	public void setToxrefdbTgDoseUnit(String toxrefdbTgDoseUnit) {
		this.toxrefdbTgDoseUnit = toxrefdbTgDoseUnit;
	}
	public void setToxrefdbTgDosingPeriod(String toxrefdbTgDosingPeriod) {
		this.toxrefdbTgDosingPeriod = toxrefdbTgDosingPeriod;
	}
	public void setToxrefdbTgDurationUnit(String toxrefdbTgDurationUnit) {
		this.toxrefdbTgDurationUnit = toxrefdbTgDurationUnit;
	}
	public void setToxrefdbTgGender(String toxrefdbTgGender) {
		this.toxrefdbTgGender = toxrefdbTgGender;
	}
	public void setToxrefdbTgGeneration(String toxrefdbTgGeneration) {
		this.toxrefdbTgGeneration = toxrefdbTgGeneration;
	}
	/**
	 * Stores the purity as given, with no range check.
	 */
	public void setToxrefdbStudyPurity(double toxrefdbStudyPurity) {
		this.toxrefdbStudyPurity = toxrefdbStudyPurity;
	}
	/**
	 * The dose is a double here, while setToxrefdbTgDoseLevel takes a long.
	 */
	public void setToxrefdbTgDose(double toxrefdbTgDose) {
		this.toxrefdbTgDose = toxrefdbTgDose;
	}
	public void setToxrefdbTgDuration(double toxrefdbTgDuration) {
		this.toxrefdbTgDuration = toxrefdbTgDuration;
	}
	public void setToxrefdbEffectDirectionId(long toxrefdbEffectDirectionId) {
		this.toxrefdbEffectDirectionId = toxrefdbEffectDirectionId;
	}
	public void setToxrefdbEffectEffectDescriptionId(long toxrefdbEffectEffectDescriptionId) {
		this.toxrefdbEffectEffectDescriptionId = toxrefdbEffectEffectDescriptionId;
	}
	/**
	 * Returns toxrefdbEffectEffectId, zero until set.
	 */
	public long getToxrefdbEffectEffectId() {
		return toxrefdbEffectEffectId;
	}
	/**
	 * Plain setter; any long is accepted, including zero and negatives.
	 */
	public void setToxrefdbEffectEffectId(long toxrefdbEffectEffectId) {
		this.toxrefdbEffectEffectId = toxrefdbEffectEffectId;
	}
	public void setToxrefdbEffectEffectTargetId(long toxrefdbEffectEffectTargetId) {
		this.toxrefdbEffectEffectTargetId = toxrefdbEffectEffectTargetId;
	}
	public void setToxrefdbEffectEffectTypeId(long toxrefdbEffectEffectTypeId) {
		this.toxrefdbEffectEffectTypeId = toxrefdbEffectEffectTypeId;
	}
	/**
	 * Returns toxrefdbEffectId, zero until set.
	 */
	public long getToxrefdbEffectId() {
		return toxrefdbEffectId;
	}
	public void setToxrefdbEffectId(long toxrefdbEffectId) {
		this.toxrefdbEffectId = toxrefdbEffectId;
	}
	public void setToxrefdbEffectLoael(long toxrefdbEffectLoael) {
		this.toxrefdbEffectLoael = toxrefdbEffectLoael;
	}
	public void setToxrefdbEffectStudyId(long toxrefdbEffectStudyId) {
		this.toxrefdbEffectStudyId = toxrefdbEffectStudyId;
	}
	public void setToxrefdbEffectTgId(long toxrefdbEffectTgId) {
		this.toxrefdbEffectTgId = toxrefdbEffectTgId;
	}
	/**
	 * Study dose end and start take longs; a caller holding a double must convert it first, and
	 * that conversion in Java drops the fraction, so 2.5 arrives as 2.
	 */
	public void setToxrefdbStudyDoseEnd(long toxrefdbStudyDoseEnd) {
		this.toxrefdbStudyDoseEnd = toxrefdbStudyDoseEnd;
	}
	public void setToxrefdbStudyDoseStart(long toxrefdbStudyDoseStart) {
		this.toxrefdbStudyDoseStart = toxrefdbStudyDoseStart;
	}
	public long getToxrefdbStudyId() {
		return toxrefdbStudyId;
	}
	public void setToxrefdbStudyId(long toxrefdbStudyId) {
		this.toxrefdbStudyId = toxrefdbStudyId;
	}
	public void setToxrefdbStudyMrid(long toxrefdbStudyMrid) {
		this.toxrefdbStudyMrid = toxrefdbStudyMrid;
	}
	public void setToxrefdbStudyPccode(long toxrefdbStudyPccode) {
		this.toxrefdbStudyPccode = toxrefdbStudyPccode;
	}
	public void setToxrefdbStudySpeciesId(long toxrefdbStudySpeciesId) {
		this.toxrefdbStudySpeciesId = toxrefdbStudySpeciesId;
	}
	public void setToxrefdbStudyStudyId(long toxrefdbStudyStudyId) {
		this.toxrefdbStudyStudyId = toxrefdbStudyStudyId;
	}
	public void setToxrefdbStudyStudyTypeId(long toxrefdbStudyStudyTypeId) {
		this.toxrefdbStudyStudyTypeId = toxrefdbStudyStudyTypeId;
	}
	public void setToxrefdbStudyYear(long toxrefdbStudyYear) {
		this.toxrefdbStudyYear = toxrefdbStudyYear;
	}
	public long getToxrefdbTgDoseLevel() {
		return toxrefdbTgDoseLevel;
	}
	public void setToxrefdbTgDoseLevel(long toxrefdbTgDoseLevel) {
		this.toxrefdbTgDoseLevel = toxrefdbTgDoseLevel;
	}
	public void setToxrefdbTgId(long toxrefdbTgId) {
		this.toxrefdbTgId = toxrefdbTgId;
	}
	public void setToxrefdbTgNoAnimals(long toxrefdbTgNoAnimals) {
		this.toxrefdbTgNoAnimals = toxrefdbTgNoAnimals;
	}
	public void setToxrefdbTgStudyId(long toxrefdbTgStudyId) {
		this.toxrefdbTgStudyId = toxrefdbTgStudyId;
	}
	public void setToxrefdbTgTgId(long toxrefdbTgTgId) {
		this.toxrefdbTgTgId = toxrefdbTgTgId;
	}
	public void setToxrefdbEffectEffectType(String toxrefdbEffectEffectType) {
		this.toxrefdbEffectEffectType = toxrefdbEffectEffectType;
	}
	public void setToxrefdbEffectEffectTarget(String toxrefdbEffectEffectTarget) {
		this.toxrefdbEffectEffectTarget = toxrefdbEffectEffectTarget;
	}
	public void setToxrefdbEffectEffectDescription(String toxrefdbEffectEffectDescription) {
		this.toxrefdbEffectEffectDescription = toxrefdbEffectEffectDescription;
	}
	/**
	 * Last of the effect's text setters; like the others it takes null without complaint.
	 */
	public void setToxrefdbEffectDirection(String toxrefdbEffectDirection) {
		this.toxrefdbEffectDirection = toxrefdbEffectDirection;
	}
}
