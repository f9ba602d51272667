/*
 * Maps a statistics row into a BasicInfoStatisticsRow: a chemical count, a study count, and one
 * count for each study type and species.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class BasicInfoStatisticsRowMapper implements ParameterizedRowMapper<BasicInfoStatisticsRow> {

	public BasicInfoStatisticsRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		BasicInfoStatisticsRow r = new BasicInfoStatisticsRow();
		// Every column is read with getInt, so a NULL count arrives as 0, which cannot be told
		// apart from a real zero. The query must supply all eight labels, and each value must fit
		// in an int.
		r.setChemicalCount(rs.getInt("chemical_count"));
		r.setChronicCancerMouse(rs.getInt("chronic_cancer_mouse"));
		r.setChronicCancerRat(rs.getInt("chronic_cancer_rat"));
		r.setMultigenerationReproductiveRat(rs.getInt("multigeneration_reproductive_rat"));
		r.setPrenatalDevelopmentalRabbit(rs.getInt("prenatal_developmental_rabbit"));
		r.setPrenatalDevelopmentalRat(rs.getInt("prenatal_developmental_rat"));
		r.setStudyCount(rs.getInt("study_count"));
		r.setSubchronicRodent(rs.getInt("subchronic_rodent"));
		
		return r;
	}

}
