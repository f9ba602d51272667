/*
 * Fetches ToxRef study data for one CAS number with a single SQL statement built from three
 * derived tables: study (study details with their lookup names), tg (treatment groups of those
 * studies) and effect (in vivo results of those groups). Study rows are inner-joined to tg on
 * rtd_id, then effects are left-joined on result_animal_group_id, so each output row is one study,
 * treatment group and effect, and a group without effects still appears with null effect columns.
 * The CAS number is bound four times, once per placeholder, and ToxRefRowMapper turns each result
 * row into a ToxRefRow.
 */
package gov.zenleza.ncct.actor.gc.jdbc;

import gov.zenleza.ncct.actor.gc.dao.GenericChemicalToxRefDao;
import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;
import gov.zenleza.ncct.actor.gc.mapper.ToxRefRowMapper;

import java.util.List;

/**
 * Extends BaseJdbc for its SimpleJdbcTemplate access; the query below calls the template directly
 * rather than doQuery, so the logging and timing flags there do not apply to it.
 */
public class GenericChemicalToxRefJdbc extends BaseJdbc implements GenericChemicalToxRefDao {

	/**
	 * Row counts multiply along the joins: a study whose guideline sits in two study-type groups,
	 * with three treatment groups of which one has two effects, gives 2 × (2 + 1 + 1) = 8 rows. A
	 * null casrn, or one matching no chemical, makes every CAS comparison fail and yields an empty
	 * list.
	 */
	@Override
	public List<ToxRefRow> getToxRefTable(String casrn) {

		List<ToxRefRow> rows = null;

		ToxRefRowMapper rowMapper = new ToxRefRowMapper();

		// The SQL holds no values, only ? placeholders, so casrn never enters the text.
		StringBuilder sql = new StringBuilder();

		//study
		sql.append("SELECT \n");
		// Each output column carries its derived table's prefix, which keeps the names unique:
		// chemical_cas_no, for one, exists in all three subqueries. These aliases are the
		// result-set column names ToxRefRowMapper receives, so renaming one changes what it gets.
		sql.append("  study.chemical_cas_no AS study_chemical_casrn\n");
		sql.append("  ,study.chemical_name AS study_chemical_name\n");
		sql.append("  ,study.rtd_id AS study_rtd_id\n");
		sql.append("  ,study.rtd_filename AS study_rtd_filename\n");										  
		sql.append("  ,study.mrid_no AS study_mrid_no\n");  
		sql.append("  ,study.study_review_year AS study_study_review_year\n");  
		sql.append("  ,study.rtd_data_uability_code_desc AS study_rtd_data_uability_code_desc\n");  
		sql.append("  ,study.study_deficiences AS study_study_deficiences\n");  
		sql.append("  ,study.studytype_group_name AS study_studytype_group_name\n");  
		sql.append("  ,study.oppts_guideline_no AS study_oppts_guideline_no\n");  
		sql.append("  ,study.oppts_guideline_name AS study_oppts_guideline_name\n");  
		sql.append("  ,study.test_animal_species_short AS study_test_animal_species_short\n");  
		sql.append("  ,study.test_animal_strain AS study_test_animal_strain\n");  
		sql.append("  ,study.dose_administration_method AS study_dose_administration_method\n");  
		sql.append("  ,study.dose_administration_route AS study_dose_administration_route\n");  
		sql.append("  ,study.dose_duration_start AS study_dose_duration_start\n");  
		sql.append("  ,study.dose_duration_start_unit AS study_dose_duration_start_unit\n");  
		sql.append("  ,study.dose_duration_absolute AS study_dose_duration_absolute\n");  
		sql.append("  ,study.dose_duration_unit AS study_dose_duration_unit\n");  
		sql.append("  ,study.test_material_lot_no AS study_test_material_lot_no\n");  
		sql.append("  ,study.test_material_purity AS study_test_material_purity\n");  
		sql.append("  ,study.dose_duration_relative AS study_dose_duration_relative\n");  
		sql.append("  ,study.study_general_dose_supplemental_info AS study_study_general_dose_supplemental_info\n");  
		//tg							  
		sql.append("  ,tg.result_animal_group_id AS tg_result_animal_group_id \n");										  
		sql.append("  ,tg.result_animal_group_category AS tg_result_animal_group_category\n");  
		sql.append("  ,tg.result_animal_group_dose_period_type AS tg_result_animal_group_dose_period_type\n"); 
		sql.append("  ,tg.test_animal_sex_category_short_name AS tg_test_animal_sex_category_short_name\n");  
		sql.append("  ,tg.dose_level AS tg_dose_level\n");  
		sql.append("  ,tg.Result_Animal_Group_Dose AS tg_result_animal_group_dose\n");  
		sql.append("  ,tg.result_animal_group_dose_unit AS tg_result_animal_group_dose_unit\n");  
		sql.append("  ,tg.Result_Animal_Group_Duration AS tg_result_animal_group_duration\n"); 
		sql.append("  ,tg.result_animal_group_duration_unit AS tg_result_animal_group_duration_unit\n");  
		sql.append("  ,tg.result_animal_group_no AS tg_result_animal_group_no\n");  
		//effect
		sql.append("  ,effect.result_id AS effect_result_id\n");  
		sql.append("  ,effect.study_result_type AS effect_study_result_type\n");  
		sql.append("  ,effect.study_result_target AS effect_study_result_target\n"); 
		sql.append("  ,effect.study_result_desc AS effect_study_result_desc\n");  
		sql.append("  ,effect.result_direction AS effect_result_direction\n");  
		sql.append("  ,effect.target_site_name_1 AS effect_target_site_name_1\n");  
		sql.append("  ,effect.result_description_misc AS effect_result_description_misc\n");  
		sql.append("  ,effect.result_endpoint_boolean AS effect_result_endpoint_boolean\n");  
		sql.append("  ,effect.study_endpoint_category AS effect_study_endpoint_category\n");  
		
		// study INNER JOIN tg is wrapped in parentheses and effect is left-joined to that result,
		// so the inner join is evaluated first and effects can attach only to groups that already
		// matched a study.
		sql.append("FROM\n");
		
		sql.append("  ( (\n");
		sql.append("      select\n");
		
		// study yields one row per study of the chemical, with each code id replaced by its lookup
		// text.
		sql.append("        lkp_chemical.chemical_cas_no\n");
		sql.append("        ,lkp_chemical.chemical_name\n");
		sql.append("        ,tbl_study_general_info.rtd_id\n");
		sql.append("        ,tbl_study_general_info.rtd_filename\n");										  
		sql.append("        ,tbl_study_general_info.mrid_no\n"); 
		sql.append("        ,tbl_study_general_info.study_review_year\n"); 
		sql.append("        ,lkp_rtd_data_usability_code.rtd_data_uability_code_desc\n"); 
		sql.append("        ,tbl_study_general_info.study_deficiences\n"); 
		sql.append("        ,grp_studytype.studytype_group_name\n"); 
		sql.append("        ,lkp_oppts_guideline.oppts_guideline_no\n"); 
		sql.append("        ,lkp_oppts_guideline.oppts_guideline_name\n"); 
		sql.append("        ,lkp_test_animal_species.test_animal_species_short\n"); 
		sql.append("        ,lkp_test_animal_strain.test_animal_strain\n"); 
		sql.append("        ,lkp_dose_administration_route.dose_administration_method\n"); 
		sql.append("        ,lkp_dose_administration_route.dose_administration_route\n"); 
		sql.append("        ,tbl_study_general_info.dose_duration_start\n"); 
		sql.append("        ,tbl_study_general_info.dose_duration_start_unit\n"); 
		sql.append("        ,tbl_study_general_info.dose_duration_absolute\n"); 
		sql.append("        ,tbl_study_general_info.dose_duration_unit\n"); 
		sql.append("        ,tbl_study_general_info.test_material_lot_no\n"); 
		sql.append("        ,tbl_study_general_info.test_material_purity\n"); 
		sql.append("        ,tbl_study_general_info.dose_duration_relative\n"); 
		sql.append("        ,tbl_study_general_info.study_general_dose_supplemental_info\n"); 
		// The comma-separated tables are inner joins through the WHERE conditions below, so a
		// study whose species, strain, route, guideline or usability code has no lookup row drops
		// out entirely.
		sql.append("      from\n");
		sql.append("        tbl_study_general_info\n");
		sql.append("        ,lkp_chemical\n");
		// These two grp_studytype tables filter out studies whose guideline has no study-type
		// group. If a guideline belongs to several groups, each study is repeated once per group,
		// with that group's name.
		sql.append("        ,grp_studytype_jxn\n");
		sql.append("        ,grp_studytype\n");										
		sql.append("        ,lkp_oppts_guideline\n");
		sql.append("        ,lkp_rtd_data_usability_code\n");
		sql.append("        ,lkp_dose_administration_route\n");
		sql.append("        ,lkp_test_animal_strain\n");
		sql.append("        ,lkp_test_animal_species\n");
		sql.append("      where\n");
		sql.append("        tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
		sql.append("        and lkp_oppts_guideline.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
		sql.append("        and tbl_study_general_info.rtd_data_usability_code = lkp_rtd_data_usability_code.rtd_data_usability_code\n");
		sql.append("        and tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
		sql.append("        and tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
		sql.append("        and tbl_study_general_info.dose_administration_route_id = lkp_dose_administration_route.dose_administration_route_id\n");
		sql.append("        and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
		sql.append("        and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
		// First placeholder; it keeps the study derived table to this chemical's studies.
		sql.append("        and lkp_chemical.chemical_cas_no = ? \n");
		// This ORDER BY sorts only the derived table; the outer query has no ORDER BY of its own,
		// so the final row order is left to the database.
		sql.append("      order by\n");
		sql.append("        lkp_chemical.chemical_name\n");
		sql.append("        ,tbl_study_general_info.study_type_oppts_guideline_no\n");
		sql.append("    ) as study\n");
		
		// Inner join: a study with no treatment groups contributes no rows at all.
		sql.append("    INNER JOIN\n");

		//tg
		sql.append("    (\n");
		// distinct: the study-type tables below only filter, so a guideline in several groups gives
		// each treatment group once
		sql.append("      select distinct \n");
		// tg carries chemical_cas_no and rtd_id only to scope and join the groups; the outer
		// select reads neither.
		sql.append("        lkp_chemical.chemical_cas_no\n");
		sql.append("        ,tbl_study_general_info.rtd_id\n");
		sql.append("        ,tbl_result_animal_group.result_animal_group_id\n");										  
		sql.append("        ,lkp_result_animal_group_category.result_animal_group_category\n");  
		sql.append("        ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n"); 
		sql.append("        ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
		sql.append("        ,tbl_result_animal_group.dose_level\n");  
		sql.append("        ,tbl_result_animal_group.result_animal_group_dose\n");  
		sql.append("        ,tbl_result_animal_group.result_animal_group_dose_unit\n");  
		sql.append("        ,tbl_result_animal_group.result_animal_group_duration\n"); 
		sql.append("        ,tbl_result_animal_group.result_animal_group_duration_unit\n");  
		sql.append("        ,tbl_result_animal_group.result_animal_group_no\n");
		// The study-type tables are joined here so that groups of studies lacking a study-type
		// group are dropped, matching the study side.
		sql.append("      from lkp_chemical\n");
		sql.append("        ,lkp_test_animal_sex_category\n");
		sql.append("        ,tbl_result_animal_group\n");
		sql.append("        ,tbl_study_general_info\n");
		sql.append("        ,lkp_result_animal_group_category\n");
		sql.append("        ,lkp_result_animal_group_dose_period_type\n");
		sql.append("        ,grp_studytype_jxn\n");
		sql.append("        ,grp_studytype\n");
		sql.append("      where\n");
		// A group needs a sex, a dose period type and a category lookup row, or it is left out.
		sql.append("        lkp_test_animal_sex_category.test_animal_sex_category_id = tbl_result_animal_group.result_animal_group_sex_id\n");
		sql.append("        and tbl_result_animal_group.result_animal_group_dose_period_type_id = lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type_id\n");
		sql.append("        and tbl_result_animal_group.result_animal_group_category_id = lkp_result_animal_group_category.result_animal_group_category_id\n");
		sql.append("        and tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
		// Groups link to their study by rtd_id and the study to the chemical, which is how the CAS
		// filter below reaches the groups.
		sql.append("        and tbl_result_animal_group.rtd_id = tbl_study_general_info.rtd_id\n");
		sql.append("        and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
		sql.append("        and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
		// Second placeholder; tg is scoped to the chemical by itself instead of relying on the
		// join to study.
		sql.append("        and lkp_chemical.chemical_cas_no = ? \n");
		sql.append("      order by\n");
		sql.append("      lkp_chemical.chemical_cas_no\n");
		sql.append("        ,tbl_study_general_info.rtd_id\n");
		sql.append("        ,lkp_result_animal_group_category.result_animal_group_category\n");
		sql.append("        ,lkp_test_animal_sex_category.test_animal_sex_category_short_name\n");
		sql.append("        ,lkp_result_animal_group_dose_period_type.result_animal_group_dose_period_type\n");
		sql.append("        ,tbl_result_animal_group.result_animal_group_dose\n");
		sql.append("    ) as tg\n");
		sql.append("    ON \n");
		// Joining on rtd_id alone pairs each study row, including each study-type repeat, with
		// every treatment group of that study.
		sql.append("      study.rtd_id=tg.rtd_id \n");
		sql.append("  )\n");
		
		// Left join: a group with no surviving effect keeps one row whose effect columns are null.
		sql.append("  LEFT JOIN\n");
		
		//effect
		sql.append("  (\n");
		// distinct, as for tg: each effect once, whatever the number of study-type groups
		sql.append("    select distinct lkp_chemical.chemical_cas_no\n");
		sql.append("      ,tbl_study_general_info.rtd_id\n");
		sql.append("      ,tbl_result_animal_group.result_animal_group_id\n");										  
		sql.append("      ,tbl_invivo_result.result_id\n");
		sql.append("      ,lkp_result_type.study_result_type\n");
		sql.append("      ,lkp_result_target.study_result_target\n");
		sql.append("      ,lkp_result_desc.study_result_desc\n");
		sql.append("      ,lkp_result_direction.result_direction\n");
		sql.append("      ,tbl_invivo_result.result_description_misc\n");  
		sql.append("      ,lkp_result_target_sites_1.target_site_name as target_site_name_1\n");
		sql.append("      ,lkp_result_target_sites_2.target_site_name as target_site_name_2\n");
		sql.append("      ,tbl_invivo_result.result_endpoint_boolean\n");
		sql.append("      ,lkp_study_endpoint_category.study_endpoint_category\n");  
		// The parentheses make these comma-joined tables one operand; an explicit JOIN binds
		// tighter than a comma, so without them the LEFT JOIN ON clauses could see only
		// lkp_result_desc and not tbl_invivo_result.
		sql.append("    from (grp_studytype_jxn\n");
		sql.append("      ,grp_studytype\n");
		sql.append("      ,lkp_chemical\n");
		sql.append("      ,tbl_study_general_info\n");
		sql.append("      ,tbl_result_animal_group\n");
		sql.append("      ,tbl_invivo_result\n");
		sql.append("      ,lkp_result_direction\n");
		sql.append("      ,lkp_study_endpoint_category\n");
		sql.append("      ,lkp_result_type\n");
		sql.append("      ,lkp_result_target\n");
		sql.append("      ,lkp_result_desc)\n");
		// The same lookup table is aliased twice so that the two site ids on one result resolve to
		// their own names independently. Both are outer joins: a result with one site, or none,
		// keeps its row, with a null site name.
		sql.append("      LEFT JOIN lkp_result_target_sites as lkp_result_target_sites_1 ON tbl_invivo_result.result_site_id1 = lkp_result_target_sites_1.target_site_id\n");
		sql.append("      LEFT JOIN lkp_result_target_sites as lkp_result_target_sites_2 ON tbl_invivo_result.result_site_id2 = lkp_result_target_sites_2.target_site_id\n");
		sql.append("    where\n");
		// These are inner join conditions: a result whose type, target, description, direction or
		// endpoint category has no lookup row is dropped; only the two site lookups are optional.
		sql.append("      grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
		sql.append("      and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
		sql.append("      and lkp_chemical.toxref_chemical_id = tbl_study_general_info.toxref_chemical_id\n");
		sql.append("      and tbl_study_general_info.rtd_id = tbl_result_animal_group.rtd_id\n");
		sql.append("      and tbl_result_animal_group.result_animal_group_id = tbl_invivo_result.result_animal_group_id\n");
		sql.append("      and tbl_invivo_result.study_endpoint_category_id = lkp_study_endpoint_category.study_endpoint_category_id\n");
		sql.append("      and tbl_invivo_result.result_type_id = lkp_result_type.study_result_type_id\n");
		sql.append("      and tbl_invivo_result.result_target_id = lkp_result_target.study_result_target_id\n");
		sql.append("      and tbl_invivo_result.result_description_id = lkp_result_desc.study_result_desc_id\n");
		sql.append("      and tbl_invivo_result.result_direction_id = lkp_result_direction.result_direction_id\n");
		// Third placeholder, scoping effect to the same chemical.
		sql.append("      and lkp_chemical.chemical_cas_no = ? \n");
		sql.append("  ) as effect\n");
		
		sql.append("  ON \n");
		// Effects attach by treatment group id alone, so a group with several results repeats once
		// per result.
		sql.append("    tg.result_animal_group_id=effect.result_animal_group_id\n");
		
		//where clause
		sql.append("WHERE\n");
		// study already holds only this CAS number, so this fourth placeholder repeats that filter
		// on the joined result.
		sql.append("  study.chemical_cas_no = ? \n"); 

		// The four casrn arguments bind by position to the four ? placeholders in text order
		// (study, tg, effect, outer WHERE); adding or removing a placeholder requires changing
		// this argument list to match.
		rows = this.getSimpleJdbcTemplate().query(sql.toString(), rowMapper, casrn, casrn, casrn, casrn);

		return rows;

	}

}
