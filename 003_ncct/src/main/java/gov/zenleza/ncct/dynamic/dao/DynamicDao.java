/*
 * Runs a raw SQL string and returns every result row in a generic form.
 */
package gov.zenleza.ncct.dynamic.dao;

import gov.zenleza.ncct.dynamic.domain.DynamicRow;

import java.util.List;

public interface DynamicDao 
{

	public List<DynamicRow> getDynamicQuery(String query);


}
