/*
 * Maps the gender column of each row into an EndPtGenderRow. Other selected columns are not read,
 * and a NULL gender stays null.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.EndPtGenderRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class EndPtGenderMapper implements ParameterizedRowMapper<EndPtGenderRow> {

	public EndPtGenderRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		EndPtGenderRow r = new EndPtGenderRow();
		
		r.setGender(rs.getString("gender"));

				
		return r;
	}

}
