/*
 * Loads the study-type tree and the chemical list from the searchCriteriaService bean lazily and
 * keeps them in fields. The first call pays for the fetch; later calls return the same list.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.ChemicalRow;
import gov.zenleza.ncct.toxref.domain.StudyType;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;

import java.util.List;

import org.springframework.web.context.WebApplicationContext;

/**
 * Class to hold Application Level Variables
 */
public class SearchCriteriaApp extends Base{
	/**
	 * Holds a copy of Study Type information from 
	 * the database
	 */
	private List<StudyType> studyTypeListFromDB = null;
	/**
	 * Cached like the study-type list. A null result from the service is not remembered, so the
	 * fetch repeats on the next call.
	 */
	private List<ChemicalRow> chemicalRowListFromDB = null;
	
	/**
	 * Takes the service from the given context instead of getAppBean. Both overloads fill and
	 * share the same cached field, so whichever runs first decides the list.
	 */
	public List<StudyType> getStudyTypeListFromDB(WebApplicationContext webApplicationContext) {
		if(studyTypeListFromDB == null){
			SearchCriteriaService searchCriteriaService = 
				(SearchCriteriaService) webApplicationContext.getBean("searchCriteriaService");
			studyTypeListFromDB = searchCriteriaService.getStudyType();
		}
		return studyTypeListFromDB;
	}
	
	public List<StudyType> getStudyTypeListFromDB() {
		if(studyTypeListFromDB == null){
			SearchCriteriaService searchCriteriaService = 
				(SearchCriteriaService) getAppBean("searchCriteriaService");
			studyTypeListFromDB = searchCriteriaService.getStudyType();
		}
		return studyTypeListFromDB;
	}
	
	/**
	 * Function to return the Chemical List
	 * 
	 * @return
	 */
	public List<ChemicalRow> getChemicalListFromDB(){
		if(chemicalRowListFromDB == null){
			SearchCriteriaService serachCriteriaService = 
				(SearchCriteriaService) getAppBean("searchCriteriaService");
			chemicalRowListFromDB = serachCriteriaService.getChemicalList();
		}
		return chemicalRowListFromDB;
	}
		
}
