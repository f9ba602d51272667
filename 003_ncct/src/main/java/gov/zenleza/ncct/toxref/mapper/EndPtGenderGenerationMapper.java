/*
 * Maps a row holding a gender string and a generation string into an EndPtGenderGenerationRow. Any
 * other columns in the row are ignored, and NULL values stay null.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.EndPtGenderGenerationRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class EndPtGenderGenerationMapper implements ParameterizedRowMapper<EndPtGenderGenerationRow> {

	public EndPtGenderGenerationRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		EndPtGenderGenerationRow r = new EndPtGenderGenerationRow();
		
		r.setGender(rs.getString("gender"));
		r.setGeneration(rs.getString("generation"));

				
		return r;
	}

}
