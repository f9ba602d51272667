/*
 * Maps one row of a joined study, test-group and effect query into a new TreeRow4. Column labels
 * carry the prefix of their source: study_ for study and chemical details, tg_ for the animal test
 * group, and effect_ for the observed effect. Most setter names keep the same prefix, but some
 * drop part of the label, so edits must follow the column label rather than the setter name.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.TreeRow4;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class TreeRow4Mapper implements ParameterizedRowMapper<TreeRow4> {

	public TreeRow4 mapRow(ResultSet rs, int rowNum) throws SQLException {

				TreeRow4 r = new TreeRow4();
				r.setStudyChemicalCasrn(rs.getString("study_chemical_casrn"));
				r.setStudyChemicalName(rs.getString("study_chemical_name"));
				r.setStudyRtdId(rs.getLong("study_rtd_id"));
				r.setStudyRtdFilename(rs.getString("study_rtd_filename"));
				r.setStudyMridNo(rs.getLong("study_mrid_no"));
				// The label and setter names diverge from here on. For example,
				// study_study_review_year feeds setStudyReviewYear and study_studytype_group_name
				// feeds setStudyGroupName. Renaming a column means changing the string, not the
				// setter.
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
				// Study dose duration start and absolute are read as longs, so NULL becomes 0,
				// whereas the test-group duration further down is a double.
				r.setStudyDoseDurationStart(rs.getLong("study_dose_duration_start"));
				r.setStudyDoseDurationStartUnit(rs.getString("study_dose_duration_start_unit"));
				r.setStudyDoseDurationAbsolute(rs.getLong("study_dose_duration_absolute"));
				r.setStudyDoseDurationUnit(rs.getString("study_dose_duration_unit"));
				r.setStudyTestMaterialLotNo(rs.getString("study_test_material_lot_no"));
				// Purity is read as a double, so a value such as 98.5 keeps its fraction. A NULL
				// purity gives 0.0, which is indistinguishable from a stored zero.
				r.setStudyTestMaterialPurity(rs.getDouble("study_test_material_purity"));
				r.setStudyDoseDurationRelative(rs.getString("study_dose_duration_relative"));
				r.setStudyStudyGeneralDoseSupplementalInfo(rs.getString("study_study_general_dose_supplemental_info"));
				r.setTgResultAnimalGroupId(rs.getLong("tg_result_animal_group_id"));
				r.setTgResultAnimalGroupCategory(rs.getString("tg_result_animal_group_category"));
				r.setTgResultAnimalGroupDosePeriodType(rs.getString("tg_result_animal_group_dose_period_type"));
				r.setTgTestAnimalSexCategoryShortName(rs.getString("tg_test_animal_sex_category_short_name"));			
				// The dose level is read as a whole number, while the dose itself is a double. A
				// level of 2 can therefore pair with a dose such as 7.5 in its own unit.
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
				// This label has an underscore before the 1, unlike target_site_name1 in
				// TreeRow3Mapper, so the two queries are not interchangeable.
				r.setEffectTargetSiteName1(rs.getString("effect_target_site_name_1"));
				r.setEffectDescriptionMisc(rs.getString("effect_result_description_misc"));
				// A NULL endpoint flag becomes false.
				r.setEffectResultEndpointBoolean(rs.getBoolean("effect_result_endpoint_boolean"));
				r.setEffectStudyEndpointCategory(rs.getString("effect_study_endpoint_category"));
		return r;
	}

}
