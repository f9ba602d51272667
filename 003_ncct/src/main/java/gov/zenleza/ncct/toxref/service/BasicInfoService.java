/*
 * Declares the two summary lookups, for data-set rows and for statistics rows.
 */
package gov.zenleza.ncct.toxref.service;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;

import java.util.List;

public interface BasicInfoService {
	
	public List<BasicInfoDataSetRow> getBasicInfoDataSetList();
	
	public List<BasicInfoStatisticsRow> getBasicInfoStatistics();

}
