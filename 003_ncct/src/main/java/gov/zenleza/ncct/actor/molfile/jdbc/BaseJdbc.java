package gov.zenleza.ncct.actor.molfile.jdbc;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcDaoSupport;

public class BaseJdbc extends SimpleJdbcDaoSupport
{
   /**
    * Runs a parameterless query; the result list element type is left unchecked, so callers must
    * cast.
    */
   protected <T> List<?> doQuery(String q, ParameterizedRowMapper<T> m) {
        List<?> l = null;
        l = getSimpleJdbcTemplate().query(q, m);
        return l;
    }
}
