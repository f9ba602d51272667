/*
 * Maps each row of a data-set download query to a new BasicInfoDataSetDownloadRow, matching the
 * columns by label.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetDownloadRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class BasicInfoDataSetDownloadRowMapper implements ParameterizedRowMapper<BasicInfoDataSetDownloadRow> {

	public BasicInfoDataSetDownloadRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		BasicInfoDataSetDownloadRow r = new BasicInfoDataSetDownloadRow();
		// A NULL id or data_set_id becomes 0, and a label absent from the result set throws
		// SQLException.
		r.setId(rs.getLong("id"));
		r.setDataSetId(rs.getLong("data_set_id"));
		r.setDescription(rs.getString("description"));
		r.setLabel(rs.getString("label"));
		r.setUrl(rs.getString("url"));
		
		return r;
	}

}
