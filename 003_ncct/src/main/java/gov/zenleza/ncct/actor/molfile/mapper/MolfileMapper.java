/*
 * Turns each JDBC result row into a MolfileRow by reading the column named molfile; the selected
 * id column is not copied, so getId returns 0.
 */
package gov.zenleza.ncct.actor.molfile.mapper;

import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class MolfileMapper implements ParameterizedRowMapper<MolfileRow>
{

	@Override
	public MolfileRow mapRow(ResultSet rs, int rowNum) throws SQLException
	{
		MolfileRow r=new MolfileRow();

		r.setMolfile(rs.getString("molfile"));
		
		return r;
	}

}
