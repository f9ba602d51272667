/*
 * Maps a chemical result row, including the linked study id and a study count, into a new
 * ChemicalRow.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.ChemicalRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class ChemicalRowMapper implements ParameterizedRowMapper<ChemicalRow> {

	public ChemicalRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		ChemicalRow r = new ChemicalRow();
		// NULL values in id, study_id or study_count become 0, while a NULL casrn or chemical_name
		// stays null.
		r.setId(rs.getLong("id"));
		r.setStudyId(rs.getLong("study_id"));
		r.setStudyCount(rs.getInt("study_count"));
		r.setCasrn(rs.getString("casrn"));
		r.setChemicalName(rs.getString("chemical_name"));		
		
		return r;
	}

}
