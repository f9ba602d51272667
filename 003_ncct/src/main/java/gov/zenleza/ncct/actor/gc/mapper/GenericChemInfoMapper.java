/*
 * Builds one GenericChemInfoRow per result row by reading identity and structure columns by label.
 * The query must supply every label below, or getLong and getString throw SQLException.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemInfoMapper implements ParameterizedRowMapper<GenericChemInfoRow> {
	
	@Override
	public GenericChemInfoRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemInfoRow r = new GenericChemInfoRow();
		
		r.setGcid(rs.getLong("gcid"));
		r.setCompoundId(rs.getLong("compound_id"));
		r.setPreferredName(rs.getString("preferred_name"));
		r.setMeshDesc(rs.getString("mesh_desc"));
		r.setCasrn(rs.getString("casrn"));
		r.setFormula(rs.getString("formula"));
		// A NULL mw arrives as 0.0, since wasNull is never checked, so it cannot be told apart
		// from a stored zero.
		r.setMw(rs.getDouble("mw"));
		r.setSmiles(rs.getString("smiles"));
		r.setInchi(rs.getString("inchi"));
		
		return r;
	}

}
