/*
 * Turns each row of a chemical category result query into a GenericChemCategoryRow for Spring's
 * JDBC template to collect, building one new object per call and ignoring rowNum.
 */
package gov.zenleza.ncct.actor.gc.mapper;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;
import gov.zenleza.ncct.utils.Utils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class GenericChemCategoryMapper implements ParameterizedRowMapper<GenericChemCategoryRow> {
	
	@Override
	public GenericChemCategoryRow mapRow(ResultSet rs, int rowNum) throws SQLException {
		GenericChemCategoryRow r = new GenericChemCategoryRow();
		
		r.setResultGroup(rs.getLong("result_group"));
		r.setGenericChemicalId(rs.getLong("generic_chemical_id"));
		r.setCategory(rs.getString("category"));
		r.setAssayId(rs.getLong("assay_id"));
		// A SQL NULL in value_numerical reads as 0.0 and is then passed to
		// Utils.roundToSignificantFigures with 3, while a NULL value_string stays null.
		r.setValueNumerical(Utils.roundToSignificantFigures(rs.getDouble("value_numerical"),3));
		r.setValueString(rs.getString("value_string"));
		r.setAssayName(rs.getString("assay_name"));
		r.setAssayComponentName(rs.getString("assay_component_name"));
		r.setUnits(rs.getString("units"));
		r.setValueType(rs.getString("value_type"));
		
		return r;
	}

}
