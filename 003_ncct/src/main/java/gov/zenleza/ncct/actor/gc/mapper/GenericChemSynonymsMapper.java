/*
 * Reads only the name column of each row into a new GenericChemSynonymsRow. Other columns in the
 * query are ignored, and a NULL name stays null.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemSynonymsRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemSynonymsMapper implements ParameterizedRowMapper<GenericChemSynonymsRow> {
	
	@Override
	public GenericChemSynonymsRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemSynonymsRow r = new GenericChemSynonymsRow();
		
		r.setName(rs.getString("name"));
		
		return r;
	}

}
