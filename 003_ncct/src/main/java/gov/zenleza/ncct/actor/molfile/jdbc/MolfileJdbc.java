/*
 * Runs the molfile lookups against the molfile, compound and generic_chemical tables and turns
 * each result row into a MolfileRow through MolfileMapper.
 */
package gov.zenleza.ncct.actor.molfile.jdbc;

import gov.zenleza.ncct.actor.molfile.dao.MolfileDao;
import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;
import gov.zenleza.ncct.actor.molfile.mapper.MolfileMapper;

import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class MolfileJdbc extends BaseJdbc implements MolfileDao
{
	@Override
	public List<MolfileRow> getMolfileTable(long id) 
	{
		List<MolfileRow> l=null;
		MolfileMapper m=new MolfileMapper();
		// The long id goes straight into the SQL text, so id 42 gives "where molfile_id=42"; no
		// match yields an empty list.
		String q=new StringBuilder("select molfile_id,molfile from molfile where molfile_id=").append(id).toString();
		l=executeQuery(q, m);
		return l;
	}
	
	/**
	 * Casts the List<?> from doQuery back to MolfileRow, since MolfileMapper produces those.
	 */
	private <T> List<MolfileRow> executeQuery(String q, ParameterizedRowMapper<T> m) {
		return (List<MolfileRow>) doQuery(q, m);
	}

	@Override
	public List<MolfileRow> getMolfileTableViaCompoundId(long id) 
	{
		List<MolfileRow> l=null;
		MolfileMapper m=new MolfileMapper();
		String q=new StringBuilder("select c.compound_id,c.molfile from compound c where c.compound_id=").append(id).toString();
		l=getSimpleJdbcTemplate().query(q, m);
		return l;
	}
	
	@Override
	public List<MolfileRow> getMolfileTableViaCASRN(String casrn) 
	{
		List<MolfileRow> l=null;
		MolfileMapper m=new MolfileMapper();
		// The CASRN is bound to LIKE, so % or _ in it act as wildcards and may match several
		// compounds.
		String q=new StringBuilder("select c.compound_id,c.molfile from compound c, generic_chemical g ")
		.append("where g.compound_id = c.compound_id and g.casrn like ?")
		.toString();
		l=getSimpleJdbcTemplate().query(q, m, casrn);
		return l;
	}

	

}
