/*
 * Gives JDBC DAOs one query helper that runs SQL through Spring's SimpleJdbcTemplate with a row
 * mapper and, when enabled, prints the calling location, the SQL and the elapsed time to standard
 * out.
 */
package gov.zenleza.ncct.actor.gc.jdbc;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class BaseJdbc extends SimpleJdbcDaoSupport{
	
	/**
	 * Both flags start false, in which case doQuery only runs the query.
	 */
	private boolean logQueries = false;
	private boolean timeQueries = false;
	
	/**
	 * No parameters are bound, so sql must be complete text; with both flags on, the caller's
	 * location is printed twice.
	 */
	protected <T> List<T> doQuery(String sql, ParameterizedRowMapper<T> rowMapper){
		List<T> rows = null;
		if (logQueries){
			
			Exception exception = new Exception();
			
			// Frame 0 is doQuery itself, where the Exception was made, so frame 1 is the method
			// that called doQuery.
			StackTraceElement element = exception.getStackTrace()[1];
			
			String methodName = element.getMethodName();
			String className = element.getClassName();
			String fileName = element.getFileName();
			int line = element.getLineNumber();			
			
			String location = className + " " + methodName + "() " + fileName + " " + line + ":";
			System.out.println(location);
			
		}
		
		if (timeQueries){
			long start = System.currentTimeMillis();
			rows = this.getSimpleJdbcTemplate().query(sql, rowMapper);
			
			long finish = System.currentTimeMillis();
			// Milliseconds divided by 1000F give seconds as a float, e.g. 1500 ms prints 1.5.
			float elapsedTimeSec = (finish - start)/1000F ;				
			
			Exception exception = new Exception();
			
			StackTraceElement element = exception.getStackTrace()[1];
			
			String methodName = element.getMethodName();
			String className = element.getClassName();
			String fileName = element.getFileName();
			int line = element.getLineNumber();			
			
			String location = className + " " + methodName + "() " + fileName + " " + line + ":";
			System.out.println(location);
			
			System.out.println(sql);
			System.out.println("elapsedTimeSec=" + elapsedTimeSec);
		}
		else{
			rows = this.getSimpleJdbcTemplate().query(sql, rowMapper);
		}
		

		return rows;		
	}
		

}
