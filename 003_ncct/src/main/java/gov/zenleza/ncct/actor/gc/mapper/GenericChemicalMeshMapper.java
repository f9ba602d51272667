/*
 * Maps each result row to a GenericChemicalMeshRow, which ties a mesh name to a chemical id and a
 * substance id. Spring's template builds one object per row.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalMeshRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemicalMeshMapper implements ParameterizedRowMapper<GenericChemicalMeshRow> {
	
	@Override
	public GenericChemicalMeshRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemicalMeshRow r = new GenericChemicalMeshRow();
		
		r.setMeshName(rs.getString("mesh_name"));
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		// NULL ids read as 0.
		r.setSubstanceId(rs.getLong("substance_id"));
		
		return r;
	}

}
