/*
 * Declares the lookups behind a cascading search and the chemical listings. Each effect lookup
 * takes the choices from every earlier level as arguments, so callers fetch them in the order
 * study type, species, effect type, effect target, then effect description. Chemicals come as a
 * full list, a wildcard-filtered list, or collection rows. Three tree-data variants are keyed by a
 * casrn string.
 */
package gov.zenleza.ncct.toxref.dao;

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

public interface SearchCriteriaDao {
	public List<StudyType> getStudyType();
	
	public List<Species> getSpecies(String studyType);
	public List<EffectType> getEffectType(String studyType, String species);	
	public List<EffectTarget> getEffectTarget(String studyType, String species, String effectType);
	public List<EffectDescription> getEffectDescription(String studyType, String species, String effectType, String effectTarget);

	public List<ChemicalRow> getChemicalList();
	public List<ChemicalRow> getChemicalList(String wild);
	/**
	 * There are two overloads. One matches by name using a TypeOfMatch mode, and the other takes a
	 * list of casrn values.
	 */
	public List<ChemicalCollectionRow> getChemicalCollectionList(TypeOfMatch typeOfMatch, String chemName);
	public List<ChemicalCollectionRow> getChemicalCollectionList(List<String> casrns);
	
	public List<TreeRow> getTreeData(String casrn);
	public List<TreeRow3> getTreeData3(String casrn);
	public List<TreeRow4> getTreeData4(String casrn);	
}
