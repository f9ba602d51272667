/*
 * Reads only the name column of each row into a new GenericChemicalRegulationRow. The mapper holds
 * no state and ignores rowNum, so the output for a row does not depend on its position.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalRegulationRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemicalRegulationMapper implements ParameterizedRowMapper<GenericChemicalRegulationRow> {
	
	@Override
	public GenericChemicalRegulationRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemicalRegulationRow r = new GenericChemicalRegulationRow();
		
		r.setName(rs.getString("name"));
	
		return r;
	}

}
