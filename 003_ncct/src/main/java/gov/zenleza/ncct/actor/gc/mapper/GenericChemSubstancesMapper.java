/*
 * Maps a substance row to a GenericChemSubstancesRow that pairs the substance's names with the
 * data collection it is listed under, building one new object per row.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemSubstancesRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemSubstancesMapper implements ParameterizedRowMapper<GenericChemSubstancesRow> {
	
	@Override
	public GenericChemSubstancesRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemSubstancesRow r = new GenericChemSubstancesRow();
		
		r.setSubstanceId(rs.getLong("substance_id"));
		r.setPreferredName(rs.getString("preferred_name"));
		r.setName(rs.getString("name"));
		// A NULL data_collection_id yields 0, not null.
		r.setDataCollectionId(rs.getLong("data_collection_id"));
		r.setDataCollectionName(rs.getString("data_collection_name"));
		
		return r;
	}

}
