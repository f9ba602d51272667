package gov.zenleza.ncct.toxref.mapper;

import gov.zenleza.ncct.toxref.domain.EffectTarget;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

/**
 * Maps one effect target choice from the id and name columns of the criteria query.
 */
public class EffectTargetMapper implements ParameterizedRowMapper<EffectTarget> {

	public EffectTarget mapRow(ResultSet rs, int rowNum) throws SQLException {
		EffectTarget r = new EffectTarget();
		// The query must name its columns id and name. getLong gives 0 for a SQL NULL id.
		r.setId(rs.getLong("id"));
		r.setName(rs.getString("name"));

		return r;
	}

}
