/*
 * Implements the DAO by mapping each row of an arbitrary SQL query with a new DynamicMapper, then
 * running the query through the inherited doQuery.
 */
package gov.zenleza.ncct.dynamic.jdbc;

import gov.zenleza.ncct.dynamic.dao.DynamicDao;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.mapper.DynamicMapper;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class DynamicJdbc extends BaseJdbc implements DynamicDao 
{

 
  @Override
  public List<DynamicRow> getDynamicQuery(String query)
  {
	List<DynamicRow> result = null;
	// Each call gets its own mapper, which keeps no state between rows.
	DynamicMapper mapper = new DynamicMapper();
	result = executeQuery(query, mapper);
	return result;
  }

  private List<DynamicRow> executeQuery(String sql, ParameterizedRowMapper<DynamicRow> mapper) {
	return doQuery(sql, mapper);
  }
  
 }
