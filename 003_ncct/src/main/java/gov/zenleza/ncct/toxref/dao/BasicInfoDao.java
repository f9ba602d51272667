/*
 * Declares the two read operations that return lists of basic data-set rows and statistics rows.
 */
package gov.zenleza.ncct.toxref.dao;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;

import java.util.List;

public interface BasicInfoDao {
	public List<BasicInfoDataSetRow> getBasicInfoDataSetList();
	public List<BasicInfoStatisticsRow> getBasicInfoStatistics();
}
