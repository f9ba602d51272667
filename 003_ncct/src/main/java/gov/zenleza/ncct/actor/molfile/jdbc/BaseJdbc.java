/*
 * Gives subclasses a query helper with no bind parameters over the SimpleJdbcTemplate inherited
 * from Spring's SimpleJdbcDaoSupport.
 */
package gov.zenleza.ncct.actor.molfile.jdbc;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class BaseJdbc extends SimpleJdbcDaoSupport
{
   /**
    * The result is typed List<?>, so callers cast it to their mapper's row type.
    */
   protected <T> List<?> doQuery(String q, ParameterizedRowMapper<T> m) {
        return getSimpleJdbcTemplate().query(q, m);
    }
}
