/*
 * Passes each service call unchanged to the injected MolfileDao and returns its list as is.
 */
package gov.zenleza.ncct.actor.molfile.impl;

import gov.zenleza.ncct.actor.molfile.dao.MolfileDao;
import gov.zenleza.ncct.actor.molfile.domain.MolfileRow;
import gov.zenleza.ncct.actor.molfile.service.MolfileService;

import java.util.List;

public class MolfileServiceImpl implements MolfileService
{
	/**
	 * Must be set through setMolfileDao before any lookup; while it is null, every get method
	 * throws NullPointerException.
	 */
	private MolfileDao molfileDao;
 
	/**
	 * No filtering or copying happens here, so an empty DAO result comes back empty.
	 */
	@Override
	public List<MolfileRow> getMolfileTable(long id)
	{
		return molfileDao.getMolfileTable(id);
	}
	public void setMolfileDao(MolfileDao molfileDao)
	{
		this.molfileDao = molfileDao;
	}
	@Override
	public List<MolfileRow> getMolfileTableViaCompoundId(long compoundId) {
		return molfileDao.getMolfileTableViaCompoundId(compoundId);
	}
	@Override
	public List<MolfileRow> getMolfileTableViaCASRN(String casrn) {
		return molfileDao.getMolfileTableViaCASRN(casrn);
	}
	

}
