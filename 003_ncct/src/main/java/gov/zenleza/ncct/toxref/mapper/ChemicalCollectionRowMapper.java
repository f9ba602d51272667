/*
 * Maps a chemical row into a ChemicalCollectionRow, holding its CAS number, its name and six
 * study-type flags.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.ChemicalCollectionRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class ChemicalCollectionRowMapper implements ParameterizedRowMapper<ChemicalCollectionRow> {

	public ChemicalCollectionRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		ChemicalCollectionRow r = new ChemicalCollectionRow();
		
		r.setCasrn(rs.getString("casrn"));
		r.setChemicalName(rs.getString("chemical_name"));
		// getBoolean turns a NULL flag into false. For numeric columns it maps 0 to false and 1 to
		// true, so the flags can be stored as bits or small integers.
		r.setChronicRat(rs.getBoolean("chronic_rat"));
		r.setChronicMouse(rs.getBoolean("chronic_mouse"));
		r.setReproductiveRat(rs.getBoolean("reproductive_rat"));
		r.setDevelopmentalRat(rs.getBoolean("developmental_rat"));
		r.setDevelopmentalRabbit(rs.getBoolean("developmental_rabbit"));
		r.setSubchronicRodent(rs.getBoolean("subchronic_rodent"));

		return r;
	}

}
