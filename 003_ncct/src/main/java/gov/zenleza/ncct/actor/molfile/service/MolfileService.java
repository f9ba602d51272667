/*
 * Defines the molfile lookups offered to callers, which MolfileServiceImpl answers by delegating
 * to a MolfileDao.
 */
package gov.zenleza.ncct.actor.molfile.service;

import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;

import java.util.List;

public interface MolfileService
{
	
	public List<MolfileRow> getMolfileTable(long id);
	
	public List<MolfileRow> getMolfileTableViaCompoundId(long compoundId);

	public List<MolfileRow> getMolfileTableViaCASRN(String casrn);

	
}
