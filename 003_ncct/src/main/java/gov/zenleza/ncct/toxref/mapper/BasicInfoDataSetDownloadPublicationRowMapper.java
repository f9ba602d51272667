/*
 * A Spring JDBC row mapper that turns each row of a data-set publication query into a new
 * BasicInfoDataSetDownloadPublicationRow, reading the columns by label.
 */
package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetDownloadPublicationRow;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class BasicInfoDataSetDownloadPublicationRowMapper implements ParameterizedRowMapper<BasicInfoDataSetDownloadPublicationRow> {

	public BasicInfoDataSetDownloadPublicationRow mapRow(ResultSet rs, int rowNum) throws SQLException {

		BasicInfoDataSetDownloadPublicationRow r = new BasicInfoDataSetDownloadPublicationRow();
		
		// getLong returns 0 for a NULL id or data_set_id, while the string columns stay null. A
		// label missing from the query throws SQLException.
		r.setId(rs.getLong("id"));
		r.setDataSetId(rs.getLong("data_set_id"));
		r.setAuthor(rs.getString("author"));
		r.setDoi(rs.getString("doi"));
		r.setJournal(rs.getString("journal"));
		r.setTitle(rs.getString("title"));
		r.setUrl(rs.getString("url"));
		
		return r;
	}

}
