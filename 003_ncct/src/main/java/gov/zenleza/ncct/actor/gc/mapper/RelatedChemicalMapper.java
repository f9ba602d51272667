/*
 * Maps each related chemical row to a RelatedChemicalRow. Identifier and structure strings come
 * first, then a run of boolean flags, each read from its own labelled column into a matching
 * setter.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.RelatedChemicalRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class RelatedChemicalMapper implements ParameterizedRowMapper<RelatedChemicalRow> {

	@Override
	public RelatedChemicalRow mapRow(ResultSet rs, int rowNum)
			throws SQLException {
		RelatedChemicalRow r = new RelatedChemicalRow();
		
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setCompoundId(rs.getLong("compound_id"));
		r.setCasrn(rs.getString("casrn"));
		r.setPreferredName(rs.getString("preferred_name"));
		r.setSmiles(rs.getString("smiles"));
		r.setInchi(rs.getString("inchi"));
		// Each flag uses getBoolean, so a NULL column reads as false and a numeric 0 or 1 reads as
		// false or true. JDBC matches these mixed-case labels without regard to case.
		r.setHazard(rs.getBoolean("Hazard"));
		r.setAcuteTox(rs.getBoolean("AcuteTox"));
		r.setSubchronicTox(rs.getBoolean("SubchronicTox"));
		r.setChronicTox(rs.getBoolean("ChronicTox"));
		r.setCarcinogenicity(rs.getBoolean("Carcinogenicity"));
		r.setGeneTox(rs.getBoolean("GeneTox"));
		r.setDevTox(rs.getBoolean("DevTox"));
		r.setReproTox(rs.getBoolean("ReproTox"));
		r.setNeuroTox(rs.getBoolean("NeuroTox"));
		r.setDevNeuroTox(rs.getBoolean("DevNeuroTox"));
		r.setImmunoTox(rs.getBoolean("ImmunoTox"));
		r.setDermalTox(rs.getBoolean("DermalTox"));
		r.setRespiratoryTox(rs.getBoolean("RespiratoryTox"));
		r.setNephroTox(rs.getBoolean("NephroTox"));
		r.setHepatoTox(rs.getBoolean("HepatoTox"));
		r.setEndocrine(rs.getBoolean("Endocrine"));
		r.setCardioTox(rs.getBoolean("CardioTox"));
		r.setEcoTox(rs.getBoolean("EcoTox"));
		r.setFoodSafe(rs.getBoolean("FoodSafe"));
		r.setToxOther(rs.getBoolean("ToxOther"));
		// This label contains a slash, so the query must alias the column as exactly
		// PK/Metabolism, quoted in SQL, for the lookup to succeed.
		r.setPkMetabolism(rs.getBoolean("PK/Metabolism"));
		r.setExposure(rs.getBoolean("Exposure"));
		
		return r;
	}
	
}
