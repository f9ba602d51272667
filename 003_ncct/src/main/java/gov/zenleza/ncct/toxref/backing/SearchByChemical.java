/*
 * Holds a chemical search string bound from the page. doSearch passes it to the
 * searchCriteriaService chemical-list query and stores the rows for getChemicalTable, returning
 * null so JSF stays on the same view.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.ChemicalRow;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;

import java.util.List;

public class SearchByChemical extends Base {
	public SearchByChemical() {
	}
	
	private String chemicalSearchStr = null;
	private List<ChemicalRow> chemicalTable = null;
	
	public List<ChemicalRow> getChemicalTable() {
		return(chemicalTable);
	}
	public String getChemicalSearchStr() {
		return(chemicalSearchStr);
	}

	public void setChemicalSearchStr(String chemicalSearchStr2) {
		this.chemicalSearchStr = chemicalSearchStr2;		
	}

	public String doSearch() {
		SearchCriteriaService serachCriteriaService = (SearchCriteriaService)getAppBean("searchCriteriaService");		
		chemicalTable = serachCriteriaService.getChemicalList(chemicalSearchStr);
		return(null);
	}	
}
