/*
 * Flattens one result row into a ToxRefRow. The column labels fall into three prefix groups,
 * study_, tg_ and effect_, and are read in that order into matching setters. Each call builds a
 * new object from the current row only.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class ToxRefRowMapper implements ParameterizedRowMapper<ToxRefRow> {
	
	@Override
	public ToxRefRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		ToxRefRow r = new ToxRefRow();
		
		// Labels must match the query's output exactly as spelled here, including the doubled
		// prefixes such as study_study_. Any mismatch makes getString or getLong throw
		// SQLException.
		r.setStudyChemicalCasrn(rs.getString("study_chemical_casrn"));
		r.setStudyChemicalName(rs.getString("study_chemical_name"));
		r.setStudyRtdId(rs.getLong("study_rtd_id"));
		r.setStudyRtdFilename(rs.getString("study_rtd_filename"));
		r.setStudyMridNo(rs.getLong("study_mrid_no"));
		// The review year is read as an int, so a NULL year becomes 0.
		r.setStudyReviewYear(rs.getInt("study_study_review_year"));
		r.setStudyRtdDataUsabilityCodeDesc(rs.getString("study_rtd_data_uability_code_desc"));
		r.setStudyDeficiences(rs.getString("study_study_deficiences"));
		r.setStudyGroupName(rs.getString("study_studytype_group_name"));
		r.setStudyOpptsGuidelineNo(rs.getString("study_oppts_guideline_no"));
		r.setStudyOpptsGuidelineName(rs.getString("study_oppts_guideline_name"));
		r.setStudyTestAnimalSpeciesShort(rs.getString("study_test_animal_species_short"));
		r.setStudyTestAnimalStrain(rs.getString("study_test_animal_strain"));
		r.setStudyDoseAdministrationMethod(rs.getString("study_dose_administration_method"));
		r.setStudyDoseAdministrationRoute(rs.getString("study_dose_administration_route"));
		// The start and absolute durations are longs, and their units come from separate text
		// columns, so a duration only has meaning together with its unit.
		r.setStudyDoseDurationStart(rs.getLong("study_dose_duration_start"));
		r.setStudyDoseDurationStartUnit(rs.getString("study_dose_duration_start_unit"));
		r.setStudyDoseDurationAbsolute(rs.getLong("study_dose_duration_absolute"));
		r.setStudyDoseDurationUnit(rs.getString("study_dose_duration_unit"));
		r.setStudyTestMaterialLotNo(rs.getString("study_test_material_lot_no"));
		// Purity is a double, and a NULL reads as 0.0, which the row cannot tell apart from a
		// recorded zero.
		r.setStudyTestMaterialPurity(rs.getDouble("study_test_material_purity"));
		r.setStudyDoseDurationRelative(rs.getString("study_dose_duration_relative"));
		r.setStudyStudyGeneralDoseSupplementalInfo(rs.getString("study_study_general_dose_supplemental_info"));
		r.setTgResultAnimalGroupId(rs.getLong("tg_result_animal_group_id"));
		r.setTgResultAnimalGroupCategory(rs.getString("tg_result_animal_group_category"));
		r.setTgResultAnimalGroupDosePeriodType(rs.getString("tg_result_animal_group_dose_period_type"));
		r.setTgTestAnimalSexCategoryShortName(rs.getString("tg_test_animal_sex_category_short_name"));
		// The dose level is read as a whole number, while the group dose and duration on the next
		// lines are doubles paired with unit strings.
		r.setTgDoseLevel(rs.getLong("tg_dose_level"));
		r.setTgResultAnimalGroupDose(rs.getDouble("tg_result_animal_group_dose"));
		r.setTgResultAnimalGroupDoseUnit(rs.getString("tg_result_animal_group_dose_unit"));
		r.setTgResultAnimalGroupDuration(rs.getDouble("tg_result_animal_group_duration"));
		r.setTgResultAnimalGroupDurationUnit(rs.getString("tg_result_animal_group_duration_unit"));
		r.setTgResultAnimalGroupNo(rs.getLong("tg_result_animal_group_no"));
		r.setEffectResultId(rs.getLong("effect_result_id"));
		r.setEffectStudyResultType(rs.getString("effect_study_result_type"));
		r.setEffectStudyResultTarget(rs.getString("effect_study_result_target"));
		r.setEffectStudyResultDesc(rs.getString("effect_study_result_desc"));
		r.setEffectResultDirection(rs.getString("effect_result_direction"));
		r.setEffectTargetSiteName1(rs.getString("effect_target_site_name_1"));
		r.setEffectDescriptionMisc(rs.getString("effect_result_description_misc"));
		// A NULL endpoint flag reads as false, the same as an explicit false.
		r.setEffectResultEndpointBoolean(rs.getBoolean("effect_result_endpoint_boolean"));
		r.setEffectStudyEndpointCategory(rs.getString("effect_study_endpoint_category"));
		return r;
	}

}
