/*
 * Maps each result row to a GenericChemMsdsRow built from three labelled columns. Spring's
 * template calls mapRow once per row, and rowNum is unused.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemMsdsRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemMsdsMapper implements ParameterizedRowMapper<GenericChemMsdsRow> {
	
	@Override
	public GenericChemMsdsRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemMsdsRow r = new GenericChemMsdsRow();
		
		// msds_id is read as text, unlike the chemical id, which is read with getLong.
		r.setMsdsId(rs.getString("msds_id"));
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setCasrn(rs.getString("casrn"));
		
		return r;
	}

}
