/*
 * Base for JDBC DAOs that run a SQL string through the Spring simple template with a row mapper.
 * Flags can make it print the calling method's location, the SQL and the elapsed time to standard
 * output.
 */
package gov.zenleza.ncct.dynamic.jdbc;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class BaseJdbc extends SimpleJdbcDaoSupport {

	/**
	 * Both flags default to false and this class declares no setter for them.
	 */
	private boolean logQueries = false;
	private boolean timeQueries = false;


	protected <T> List<T> doQuery(String sql, ParameterizedRowMapper<T> mapper) {
		
		List<T> result = null;
		if(logQueries){
			Exception ex = new Exception();
			// Index 1 is the frame that called doQuery, so the printed class and method belong to
			// the calling DAO method, not to doQuery itself.
			StackTraceElement ste = ex.getStackTrace()[1];
			String mName = ste.getMethodName();
			String cName = ste.getClassName();
			String fName = ste.getFileName();
			int line = ste.getLineNumber();
			System.out.println(cName + " " + mName + "() " + fName + " " + line +":");
		}
		
		if(timeQueries){
			long t1 = System.currentTimeMillis();
			result = getSimpleJdbcTemplate().query(sql, mapper);
			long t2 = System.currentTimeMillis(); 
			// Converts milliseconds to seconds as a float; for example, 1500 ms gives 1.5.
			float elapsedTimeSec = (t2-t1)/1000F; 
			Exception ex = new Exception();
			StackTraceElement ste = ex.getStackTrace()[1];
			String mName = ste.getMethodName();
			String cName = ste.getClassName();
			String fName = ste.getFileName();
			int line = ste.getLineNumber();
			System.out.println(cName + " " + mName + "() " + fName + " " + line +":");
			System.out.println(sql);
			System.out.println("elapsedTimeSec="+elapsedTimeSec);
		}else{
		  // Only this branch prints the stack trace before rethrowing; the timed branch lets
		  // exceptions pass without printing them.
		  try {
			result = getSimpleJdbcTemplate().query(sql, mapper);
		  } catch (Exception e) {
			e.printStackTrace();
			throw e;
		  }
		}
		
		
		return result;
	}

}
