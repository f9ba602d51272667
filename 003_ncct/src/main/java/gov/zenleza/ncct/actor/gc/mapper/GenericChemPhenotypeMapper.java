/*
 * Converts each phenotype result row into a GenericChemPhenotypeRow, copying assay, chemical,
 * substance and value columns. The mapper keeps no state, so one instance can serve any number of
 * queries.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;
import gov.zenleza.ncct.utils.Utils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemPhenotypeMapper implements ParameterizedRowMapper<GenericChemPhenotypeRow> {
	
	@Override
	public GenericChemPhenotypeRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemPhenotypeRow r = new GenericChemPhenotypeRow();
		
		r.setResultGroup(rs.getLong("result_group"));
		r.setAssayName(rs.getString("assay_name"));
		r.setAssayComponentName(rs.getString("assay_component_name"));
		r.setAssayId(rs.getLong("assay_id"));
		r.setPhenotype(rs.getString("phenotype"));
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setSubstanceId(rs.getLong("substance_id"));
		r.setUnits(rs.getString("units"));
		r.setValueType(rs.getString("value_type"));
		// A NULL value_numerical becomes 0.0 before it reaches Utils.roundToSignificantFigures
		// with 3, and each id read with getLong becomes 0 when NULL.
		r.setValueNumerical(Utils.roundToSignificantFigures(rs.getDouble("value_numerical"),3));
		r.setValueString(rs.getString("value_string"));
		
		return r;
	}

}
