/*
 * Declares the three molfile lookups, by molfile id, by compound id or by CASRN pattern, each
 * returning a list of rows.
 */
package gov.zenleza.ncct.actor.molfile.dao;

import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;

import java.util.List;

public interface MolfileDao
{
	public List<MolfileRow> getMolfileTable(long id);
	
	public List<MolfileRow> getMolfileTableViaCompoundId(long compoundId);
	
	public List<MolfileRow> getMolfileTableViaCASRN(String casrn);

}
