/*
 * Reads the data-set and statistics tables for the basic-info DAO by building SQL text and running
 * it through executeQuery inherited from BaseJdbc. getBasicInfoDataSetList loads every data_set
 * row. For each one it then runs two more queries keyed by that row's id and attaches the matching
 * download and publication rows. getBasicInfoStatistics runs one aggregate query over a joined set
 * of study records and returns its counts. The connection comes from the data source given to the
 * SimpleJdbcDaoSupport base, which must be set before any call.
 */
package gov.zenleza.ncct.toxref.jdbc;

import gov.zenleza.ncct.toxref.dao.BasicInfoDao;
import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetDownloadPublicationRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetDownloadRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;
import gov.zenleza.ncct.toxref.mapper.BasicInfoDataSetDownloadPublicationRowMapper;
import gov.zenleza.ncct.toxref.mapper.BasicInfoDataSetDownloadRowMapper;
import gov.zenleza.ncct.toxref.mapper.BasicInfoDataSetRowMapper;
import gov.zenleza.ncct.toxref.mapper.BasicInfoStatisticsRowMapper;

import java.util.List;

public class BasicInfoJdbc extends BaseJdbc implements  BasicInfoDao { 
	
	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.dao.BasicInfoDao#getBasicInfoDataSetList()
	 */
	@Override
	public List<BasicInfoDataSetRow> getBasicInfoDataSetList() {

	List<BasicInfoDataSetRow> list=null;
	// A fresh mapper on each call turns every result row into a BasicInfoDataSetRow.
	BasicInfoDataSetRowMapper rowMapper = new BasicInfoDataSetRowMapper();
	
	StringBuilder builder = new StringBuilder();
	
	
	// There is no WHERE or ORDER BY, so every data set comes back, in whatever order the database
	// returns them.
	builder.append("select id,label,description, more_info_url from data_set");
		
	list = executeQuery(builder.toString(),rowMapper);
	
	// With N data sets this loop issues 2N further queries, one pair per row; an empty table gives
	// an empty list and no extra queries.
	for (BasicInfoDataSetRow basicInfoDataSetRow:list) {
		 // The id read here is the key for both child lookups below.
		 long data_set_id=basicInfoDataSetRow.getId();
		 // Add two lists.  One for BasicInfoDataSetDownloadRow and one for BasicInfoDataSetDownloadPublicationRow
		 basicInfoDataSetRow.setBasicInfoDataSetDownload(getDownloads(data_set_id));
		 basicInfoDataSetRow.setBasicInfoDataSetDownloadPublicationRow(getPublications(data_set_id));
	}
	return list;
}
	/**
	 * Returns the data_set_download rows whose data_set_id equals the given id; if none match, the
	 * list is empty.
	 */
	private List<BasicInfoDataSetDownloadRow> getDownloads(long data_set_id){

		List<BasicInfoDataSetDownloadRow> list=null;
		BasicInfoDataSetDownloadRowMapper rowMapper = new BasicInfoDataSetDownloadRowMapper();
		
		StringBuilder builder = new StringBuilder();
		// The id is a long, so appending it adds only digits; an id of 42 gives "...where
		// data_set_id=42".
		builder.append(new StringBuilder().append("select id,data_set_id,label,description,url from data_set_download where data_set_id=").append(data_set_id).toString());		
		list = executeQuery(builder.toString(),rowMapper);
		
		return list;
		
		
	}
	/**
	 * Follows the same pattern as getDownloads, against data_set_download_publication and its
	 * author, title, journal and doi columns.
	 */
	private List<BasicInfoDataSetDownloadPublicationRow> getPublications(long data_set_id){

		List<BasicInfoDataSetDownloadPublicationRow> list=null;
		BasicInfoDataSetDownloadPublicationRowMapper rowMapper = new BasicInfoDataSetDownloadPublicationRowMapper();
		
		StringBuilder builder = new StringBuilder();
		builder.append(new StringBuilder().append("select id,data_set_id,author,title,url,journal,doi from data_set_download_publication where data_set_id=").append(data_set_id).toString());		
		list = executeQuery(builder.toString(),rowMapper);
		
		return list;
		
		
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.dao.BasicInfoDao#getBasicInfoStatistics()
	 */
	@Override
	public List<BasicInfoStatisticsRow> getBasicInfoStatistics() {
		List<BasicInfoStatisticsRow> list=null;
		BasicInfoStatisticsRowMapper rowMapper = new BasicInfoStatisticsRowMapper();
			
			StringBuilder builder = new StringBuilder();
			// With aggregates and no GROUP BY the query always yields exactly one row, even when
			// the subquery is empty, and then every count is 0; DISTINCT has nothing to merge.
			builder.append("SELECT DISTINCT\n");
			// Counts distinct CAS numbers, so a chemical with several studies counts once.
			builder.append("  count( distinct (chemical_cas_no) ) as chemical_count,\n");
			// A study can appear on several rows when its guideline links to more than one
			// study-type group through grp_studytype_jxn; counting distinct rtd_id counts it once.
			builder.append("  count( distinct (rtd_id) ) as study_count,\n");
			// A row outside the group yields NULL, which count() skips.
			builder.append("  count( distinct (if( studytype_group_name = 'CHR' AND test_animal_species_short = 'rat',rtd_id,null ) ) ) as chronic_cancer_rat,\n");
			builder.append("  count( distinct (if( studytype_group_name = 'CHR' AND test_animal_species_short = 'mouse',rtd_id,null ) ) )  as chronic_cancer_mouse,\n");
			builder.append("  count( distinct (if( studytype_group_name = 'MGR' AND test_animal_species_short = 'rat',rtd_id,null ) ) ) as multigeneration_reproductive_rat,\n");
			builder.append("  count( distinct (if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rat',rtd_id,null ) ) ) as prenatal_developmental_rat,\n");
			builder.append("  count( distinct (if( studytype_group_name = 'DEV' AND test_animal_species_short = 'rabbit',rtd_id,null ) ) ) as prenatal_developmental_rabbit,\n");
			// Unlike the columns above, this one does not test the species, so it counts SUB
			// studies of every species.
			builder.append("  count( distinct (if( studytype_group_name = 'SUB',rtd_id,null ) ) ) as subchronic_rodent\n");
			builder.append("FROM \n");
			builder.append("  (\n");
			builder.append("  select\n");
			builder.append("    lkp_chemical.chemical_cas_no\n");
			builder.append("    ,lkp_chemical.chemical_name\n");
			builder.append("    ,tbl_study_general_info.rtd_id\n");
			builder.append("    ,tbl_study_general_info.rtd_filename\n");
			builder.append("    ,tbl_study_general_info.mrid_no\n");
			builder.append("    ,tbl_study_general_info.study_review_year\n");
			builder.append("    ,lkp_rtd_data_usability_code.rtd_data_uability_code_desc\n");
			builder.append("    ,tbl_study_general_info.study_deficiences\n");
			builder.append("    ,grp_studytype.studytype_group_name\n");
			builder.append("    ,lkp_oppts_guideline.oppts_guideline_no\n");
			builder.append("    ,lkp_oppts_guideline.oppts_guideline_name\n");
			builder.append("    ,lkp_test_animal_species.test_animal_species_short\n");
			builder.append("    ,lkp_test_animal_strain.test_animal_strain\n");
			builder.append("    ,lkp_dose_administration_route.dose_administration_method\n");
			builder.append("    ,lkp_dose_administration_route.dose_administration_route\n");
			builder.append("    ,tbl_study_general_info.dose_duration_start\n");
			builder.append("    ,tbl_study_general_info.dose_duration_start_unit\n");
			builder.append("    ,tbl_study_general_info.dose_duration_absolute\n");
			builder.append("    ,tbl_study_general_info.dose_duration_unit\n");
			builder.append("    ,tbl_study_general_info.test_material_lot_no\n");
			builder.append("    ,tbl_study_general_info.test_material_purity\n");
			builder.append("    ,tbl_study_general_info.dose_duration_relative\n");
			builder.append("    ,tbl_study_general_info.study_general_dose_supplemental_info\n");
			// The comma list with conditions in WHERE acts as inner joins, so a study lacking a
			// match in any of these tables drops out of every count.
			builder.append("  from\n");
			builder.append("    tbl_study_general_info\n");
			builder.append("    ,lkp_chemical\n");
			builder.append("    ,grp_studytype_jxn\n");
			builder.append("    ,grp_studytype\n");
			builder.append("    ,lkp_oppts_guideline\n");
			builder.append("    ,lkp_rtd_data_usability_code\n");
			builder.append("    ,lkp_dose_administration_route\n");
			builder.append("    ,lkp_test_animal_strain\n");
			builder.append("    ,lkp_test_animal_species\n");
			builder.append("  where\n");
			builder.append("    tbl_study_general_info.toxref_chemical_id = lkp_chemical.toxref_chemical_id\n");
			builder.append("    and lkp_oppts_guideline.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
			builder.append("    and tbl_study_general_info.rtd_data_usability_code = lkp_rtd_data_usability_code.rtd_data_usability_code\n");
			builder.append("    and tbl_study_general_info.test_animal_species_id = lkp_test_animal_species.test_animal_species_id\n");
			builder.append("    and tbl_study_general_info.test_animal_strain_id = lkp_test_animal_strain.test_animal_strain_id\n");
			builder.append("    and tbl_study_general_info.dose_administration_route_id = lkp_dose_administration_route.dose_administration_route_id\n");
			builder.append("    and grp_studytype_jxn.studytype_group_id = grp_studytype.studytype_group_id\n");
			// These two junction conditions tie the study's guideline number to a study-type
			// group, which supplies the studytype_group_name tested by the outer counts.
			builder.append("    and grp_studytype_jxn.oppts_guideline_no = tbl_study_general_info.study_type_oppts_guideline_no\n");
			builder.append(") as study\n");
			
			// The mapper reads the aliased count columns, and the single result row comes back
			// inside a list.
			list = executeQuery(builder.toString(),rowMapper);
			
			return list;
	}

}
