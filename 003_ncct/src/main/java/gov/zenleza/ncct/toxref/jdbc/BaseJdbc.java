/*
 * Gives the DAO classes one helper that runs a SQL string through the SimpleJdbcTemplate of
 * Spring's SimpleJdbcDaoSupport, maps each row with the given mapper, and returns the list.
 */
package gov.zenleza.ncct.toxref.jdbc;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class BaseJdbc extends SimpleJdbcDaoSupport {
	private boolean logQuery=false;
	private long startTime=0;
	private double querySeconds=Double.NaN;
	
	
	protected <T> List<T> executeQuery(final String query,final ParameterizedRowMapper<T> rowMapper) {
		List<T> list=null;
		if (logQuery) {
			startTime = System.currentTimeMillis();	
		} 

		// The query runs with no bound parameters, so every value must already be written into the
		// SQL text.
		list=this.getSimpleJdbcTemplate().query(query,rowMapper);

		if (logQuery) {
			 // Calculate the delta in seconds.
			 querySeconds = ((double)(System.currentTimeMillis()-startTime))/1000.0;
			 StringBuilder sbLog=new StringBuilder();
			 sbLog.append(query.toString());
			 sbLog.append(new StringBuilder().append(list.size()).append(" rows in ").append(querySeconds).append(" seconds\n").toString());
		}

		return list;
		}



}
