/*
 * Maps each row to a GenericChemicalLinkRow carrying the chemical id, CAS number and preferred
 * name. The query must expose these three column labels, or the getters throw SQLException.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalLinkRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemicalLinkMapper implements ParameterizedRowMapper<GenericChemicalLinkRow> {
	
	@Override
	public GenericChemicalLinkRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemicalLinkRow r = new GenericChemicalLinkRow();
		
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setCasrn(rs.getString("casrn"));
		r.setPreferredName(rs.getString("preferred_name"));
		
		return r;
	}

}
