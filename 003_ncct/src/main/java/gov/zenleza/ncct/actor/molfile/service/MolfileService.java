package gov.zenleza.ncct.actor.molfile.service;

import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;

import java.util.List;

/**
 * Service view of the molfile lookups, mirroring MolfileDao one to one.
 */
public interface MolfileService
{
	
	public List<MolfileRow> getMolfileTable(long intval);
	
	public List<MolfileRow> getMolfileTableViaCompoundId(long intval);

	public List<MolfileRow> getMolfileTableViaCASRN(String casrn);

	
}
