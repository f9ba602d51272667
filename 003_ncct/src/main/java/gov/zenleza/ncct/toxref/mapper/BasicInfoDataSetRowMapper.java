/*
 * Builds a data set row from the id, label, description and more_info_url columns of the current
 * result row and leaves both of its lists null.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

/**
 * Maps one data set; its downloads and publications are added by the caller.
 */
public class BasicInfoDataSetRowMapper implements ParameterizedRowMapper<BasicInfoDataSetRow> {

	public BasicInfoDataSetRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		BasicInfoDataSetRow r = new BasicInfoDataSetRow();
		// getLong gives 0 for a SQL NULL, so a null id and id zero look alike.
		r.setId(rs.getLong("id"));
		r.setLabel(rs.getString("label"));
		r.setDescription(rs.getString("description"));
		r.setMoreInfoUrl(rs.getString("more_info_url"));

		return r;
	}

}
