/*
 * Maps the generation column of each row into an EndPtGenerationRow. The value stays null when the
 * column is NULL, and no other column is read.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.EndPtGenerationRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class EndPtGenerationMapper implements ParameterizedRowMapper<EndPtGenerationRow> {

	public EndPtGenerationRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		EndPtGenerationRow r = new EndPtGenerationRow();
		
		r.setGeneration(rs.getString("generation"));

				
		return r;
	}

}
