/*
 * Declares one lookup that returns end-point gender rows filtered by a SearchCriteria.
 */
package gov.zenleza.ncct.toxref.dao;

import gov.zenleza.ncct.toxref.backing.SearchCriteria;
import gov.zenleza.ncct.toxref.domain.EndPtGenderRow;

import java.util.List;

public interface EndPtGenderDao {
	public List<EndPtGenderRow> getEndPtGender(SearchCriteria criteria); 
}
