/*
 * Turns each row into a GenericChemicalNoteRow that links a text note to a chemical, a substance
 * and a data collection id and name.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalNoteRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemicalNoteMapper implements ParameterizedRowMapper<GenericChemicalNoteRow> {
	
	@Override
	public GenericChemicalNoteRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemicalNoteRow r = new GenericChemicalNoteRow();
		
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setSubstanceId(rs.getLong("substance_id"));
		// This id and the two ids above read as 0 when NULL, while the collection name and the
		// note text stay null.
		r.setDataCollectionId(rs.getLong("data_collection_id"));
		r.setDataCollectionName(rs.getString("data_collection_name"));
		r.setNote(rs.getString("note"));
		
		return r;
	}

}
