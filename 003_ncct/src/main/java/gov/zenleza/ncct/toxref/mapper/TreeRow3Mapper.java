/*
 * Maps one flat result row into a new TreeRow3. The row combines a chemical with a study type, a
 * result animal group with its dose and duration, and the observed effect with its target site.
 * About thirty columns are read by label, and no value is checked or transformed beyond the type
 * chosen by each getter.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.TreeRow3;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class TreeRow3Mapper implements ParameterizedRowMapper<TreeRow3> {

	public TreeRow3 mapRow(ResultSet rs, int rowNum) throws SQLException {

				TreeRow3 r = new TreeRow3();
				// The query must alias its columns with exactly these labels. A label not present
				// in the result set makes this call throw SQLException, and the whole row mapping
				// fails.
				r.setChemicalCasNo(rs.getString("chemical_cas_no"));
				r.setChemicalName(rs.getString("chemical_name"));
				// Numeric columns read with getLong or getDouble turn NULL into 0. The dose keeps its
				// fractional part.
				r.setDataEntryStatusId(rs.getLong("data_entry_status_id"));
				r.setGenderGroupName(rs.getString("gender_group_name"));
				r.setMridNo(rs.getLong("mrid_no"));
				r.setResultAnimalGroupCategory(rs.getString("result_animal_group_category"));
				r.setResultAnimalGroupDose(rs.getDouble("result_animal_group_dose"));
				r.setResultAnimalGroupDosePeriodType(rs.getString("result_animal_group_dose_period_type"));
				r.setResultAnimalGroupDoseUnit(rs.getString("result_animal_group_dose_unit"));
				// Duration and its unit are read as text, unlike the dose, so a duration value is
				// passed on exactly as it is stored.
				r.setResultAnimalGroupDuration(rs.getString("result_animal_group_duration"));
				r.setResultAnimalGroupDurationUnit(rs.getString("result_animal_group_duration_unit"));
				r.setResultAnimalGroupId(rs.getLong("result_animal_group_id"));
				r.setResultAnimalGroupNo(rs.getString("result_animal_group_no"));
				r.setResultDescriptionMisc(rs.getString("result_description_misc"));
				r.setResultDirection(rs.getString("result_direction"));
				// getBoolean turns a NULL endpoint flag into false, so a missing flag looks the
				// same as an explicit false.
				r.setResultEndpointBoolean(rs.getBoolean("result_endpoint_boolean"));
				r.setResultId(rs.getLong("result_id"));
				r.setRtdDataUsabilityCode(rs.getLong("rtd_data_usability_code"));
				r.setRtdId(rs.getLong("rtd_id"));
				r.setStudyEndpointCategory(rs.getString("study_endpoint_category"));
				r.setStudyResultDesc(rs.getString("study_result_desc"));
				r.setStudyResultTarget(rs.getString("study_result_target"));
				r.setStudyResultType(rs.getString("study_result_type"));
				r.setStudytypeGroupName(rs.getString("studytype_group_name"));
				r.setStudyTypeOpptsGuidelineNo(rs.getString("study_type_oppts_guideline_no"));
				// target_site_name and target_site_name1 are two distinct columns, each set into
				// its own field.
				r.setTargetSiteName(rs.getString("target_site_name"));
				r.setTargetSiteName1(rs.getString("target_site_name1"));
				r.setTestAnimalSpeciesShort(rs.getString("test_animal_species_short"));
				r.setTestAnimalStrain(rs.getString("test_animal_strain"));
				r.setToxrefChemicalId(rs.getLong("toxref_chemical_id"));
				
		return r;
	}

}
