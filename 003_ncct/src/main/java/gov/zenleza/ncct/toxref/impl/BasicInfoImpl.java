/*
 * Serves both basic-info service calls by passing each straight to an injected BasicInfoDao and
 * returning its list unchanged; setBasicInfoDao must run before either query method, because the
 * field starts out null.
 */
package gov.zenleza.ncct.toxref.impl;

import gov.zenleza.ncct.toxref.dao.BasicInfoDao;
import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;
import gov.zenleza.ncct.toxref.service.BasicInfoService;

import java.util.List;

public class BasicInfoImpl implements BasicInfoService {
	
	// *********  Variable Declarations   *********
	private BasicInfoDao basicInfoDao=null;


	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.BasicInfoService#getBasicInfoDataSetList()
	 */
	@Override
	public List<BasicInfoDataSetRow> getBasicInfoDataSetList() {
		return basicInfoDao.getBasicInfoDataSetList();
	}

	/**
	 * @param basicInfoDao the basicInfoDao to set
	 */
	public void setBasicInfoDao(BasicInfoDao basicInfoDao) {
		this.basicInfoDao = basicInfoDao;
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.BasicInfoService#getBasicInfoStatistics()
	 */
	@Override
	public List<BasicInfoStatisticsRow> getBasicInfoStatistics() {
		// Nothing is cached here, so each call goes to the DAO again.
		return basicInfoDao.getBasicInfoStatistics();
	}
}
