/*
 * Answers the search-criteria service by forwarding each call to an injected SearchCriteriaDao,
 * with the same arguments in the same order, and returning its result as is. The lookups for study
 * type, species, effect type, effect target and effect description each take one more argument
 * than the one before. A caller therefore picks values in that order and passes the earlier picks
 * into the next lookup. Chemical, chemical collection and tree lookups are forwarded the same way.
 * The DAO must be set through the setter before any query method is called.
 */
package gov.zenleza.ncct.toxref.impl;

import gov.zenleza.ncct.toxref.dao.SearchCriteriaDao;
import gov.zenleza.ncct.toxref.domain.ChemicalCollectionRow;
import gov.zenleza.ncct.toxref.domain.ChemicalRow;
import gov.zenleza.ncct.toxref.domain.EffectDescription;
import gov.zenleza.ncct.toxref.domain.EffectTarget;
import gov.zenleza.ncct.toxref.domain.EffectType;
import gov.zenleza.ncct.toxref.domain.Species;
import gov.zenleza.ncct.toxref.domain.StudyType;
import gov.zenleza.ncct.toxref.domain.TreeRow;
import gov.zenleza.ncct.toxref.domain.TreeRow3;
import gov.zenleza.ncct.toxref.domain.TreeRow4;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;
import gov.zenleza.ncct.toxref.utils.TypeOfMatch;

import java.util.List;

public class SearchCriteriaImpl implements SearchCriteriaService {
	
	// *********  Variable Declarations   *********
	private SearchCriteriaDao searchCriteriaDao=null;
	
	/**
	 * @param searchCriteriaDao the searchCriteriaDao to set
	 */
	public void setSearchCriteriaDao(SearchCriteriaDao searchCriteriaDao) {
		this.searchCriteriaDao = searchCriteriaDao;
	}
	
	

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getStudyType()
	 */
	@Override
	public List<StudyType> getStudyType() {
		return searchCriteriaDao.getStudyType();
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getEffectDescription(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<EffectDescription> getEffectDescription(String studyType,	String species, String effectType, String effectTarget) {
		// All four earlier choices are passed by position and share the String type, so swapping
		// two of them would still compile but would filter on the wrong value.
		return searchCriteriaDao.getEffectDescription(studyType, species, effectType, effectTarget);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getEffectTarget(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public List<EffectTarget> getEffectTarget(String studyType, String species,	String effectType) {
		return searchCriteriaDao.getEffectTarget(studyType, species, effectType);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getEffectType(java.lang.String, java.lang.String)
	 */
	@Override
	public List<EffectType> getEffectType(String studyType, String species) {
		return searchCriteriaDao.getEffectType(studyType, species);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getSpecies(java.lang.String)
	 */
	@Override
	public List<Species> getSpecies(String studyType) {
		return searchCriteriaDao.getSpecies(studyType);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getChemicalList()
	 */
	@Override
	public List<ChemicalRow> getChemicalList() {
		// This no-argument form and the name-filtered overload below are told apart by Java only
		// by argument count.
		return searchCriteriaDao.getChemicalList();
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getChemicalList(java.lang.String)
	 */
	@Override
	public List<ChemicalRow> getChemicalList(String chemicalName) {
		return searchCriteriaDao.getChemicalList(chemicalName);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getChemicalCollectionList(gov.zenleza.ncct.toxref.utils.TypeOfMatch, java.lang.String)
	 */
	@Override
	public List<ChemicalCollectionRow> getChemicalCollectionList(
			TypeOfMatch typeOfMatch, String chemicalNameStr) {
		// The match kind is passed on untouched, so how chemicalNameStr is compared is decided by
		// the DAO, not here.
		return searchCriteriaDao.getChemicalCollectionList(typeOfMatch, chemicalNameStr);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getChemicalCollectionList(java.util.List)
	 */
	@Override
	public List<ChemicalCollectionRow> getChemicalCollectionList(
			List<String> casrnList) {
		// A null or empty list is handed on as is; no check is made at this level.
		return searchCriteriaDao.getChemicalCollectionList(casrnList);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getTreeData(java.lang.String)
	 */
	@Override
	public List<TreeRow> getTreeData(String casrn) {
		// The three tree lookups take the same casrn but return different row types, so a caller
		// picks the variant by the row shape it needs.
		return searchCriteriaDao.getTreeData(casrn);
	}

	/* (non-Javadoc)
	 * @see gov.zenleza.ncct.toxref.service.SearchCriteriaService#getTreeData3(java.lang.String)
	 */
	@Override
	public List<TreeRow3> getTreeData3(String casrn) {
		return searchCriteriaDao.getTreeData3(casrn);
	}

	@Override
	public List<TreeRow4> getTreeData4(String casrn) {
		return searchCriteriaDao.getTreeData4(casrn);
	}

}
