/*
 * Declares the lookups behind a cascading search form and a chemical search. Each criteria list
 * takes the choices made above it, from study type down to effect description. Chemicals are found
 * through a filter word, a match type with search words, or a list of CAS numbers. Tree rows for
 * one chemical come in three row shapes.
 */
package gov.zenleza.ncct.toxref.service;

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
import gov.zenleza.ncct.toxref.utils.TypeOfMatch;

import java.util.List;

public interface SearchCriteriaService {

	public List<StudyType> getStudyType();

	/**
	 * Takes the chosen study type; each later level adds one more earlier choice.
	 */
	public List<Species> getSpecies(String studyType);

	public List<EffectType> getEffectType(String studyType, String species);

	public List<EffectTarget> getEffectTarget(String studyType, String species, String effectType);

	public List<EffectDescription> getEffectDescription(String studyType, String species, String effectType,
			String effectTarget);

	public List<ChemicalRow> getChemicalList();

	/**
	 * Takes a filter word, where the no-argument form takes none.
	 */
	public List<ChemicalRow> getChemicalList(String containingWord);

	/**
	 * The TypeOfMatch value picks between EXACT and ANY handling of the search words.
	 */
	public List<ChemicalCollectionRow> getChemicalCollectionList(TypeOfMatch typeOfMatch, String searchWords);

	public List<ChemicalCollectionRow> getChemicalCollectionList(List<String> casrns);
	
	/**
	 * The three tree methods take the CAS number of one chemical and differ only in the row type
	 * they return.
	 */
	public List<TreeRow> getTreeData(String casrn);
	
	public List<TreeRow3> getTreeData3(String casrn);
	
	public List<TreeRow4> getTreeData4(String casrn);

}
