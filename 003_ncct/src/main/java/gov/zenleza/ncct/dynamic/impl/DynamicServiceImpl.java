/*
 * Passes the SQL string straight to the injected DAO and returns its rows unchanged; setDynamicDao
 * must be called first, or getDynamicQuery throws NullPointerException.
 */
package gov.zenleza.ncct.dynamic.impl;

import gov.zenleza.ncct.dynamic.dao.DynamicDao;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.service.DynamicService;

import java.util.List;

public class DynamicServiceImpl implements DynamicService {

  private DynamicDao dynamicDao;

	
  @Override
  public List<DynamicRow> getDynamicQuery(String query)
  {
	return dynamicDao.getDynamicQuery(query);
  }

  public void setDynamicDao(DynamicDao dynamicDao)
  {
	this.dynamicDao = dynamicDao;
  }

}
