package gov.zenleza.ncct.dynamic.service;

import gov.zenleza.ncct.dynamic.domain.DynamicRow;

import java.util.List;

/**
 * Service interface for Dynamic purposes.
 */
public interface DynamicService 
{

  		/**
  		 * Returns one DynamicRow per row the given SQL produces.
  		 */
  		public List<DynamicRow> getDynamicQuery(String sqlQueryString);

}
