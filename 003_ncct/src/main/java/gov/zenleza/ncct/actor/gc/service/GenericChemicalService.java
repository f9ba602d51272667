package gov.zenleza.ncct.actor.gc.service;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemMsdsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemSubstancesRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemSynonymsRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalLinkRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalMeshRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalNoteRow;
import gov.zenleza.ncct.actor.gc.domain.GenericChemicalRegulationRow;
import gov.zenleza.ncct.actor.gc.domain.RelatedChemicalRow;
import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.List;

/**
 * Service contract returning one list of display rows per table, each keyed by a reference
 * substance id; implementations are not shown, so this interface fixes no rule on empty results.
 */
public interface GenericChemicalService {
	
	public List<GenericChemInfoRow> getGenericChemInfoTable(long refSubstanceId);

	/**
	 * Both filters are plain strings; their expected format is set by the implementation.
	 */
	public List<GenericChemCategoryRow> getGenericChemCategoryTable(long refSubstanceId, 
																	String prefList, 
																	String chemCategory);

	public List<GenericChemicalLinkRow> getGenericChemicalLinkTable(long refSubstanceId);

	public List<GenericChemicalMeshRow> getGenericChemicalMeshTable(long refSubstanceId);

	public List<GenericChemicalNoteRow> getGenericChemicalNoteTable(long refSubstanceId);

	public List<GenericChemicalRegulationRow> getGenericChemicalRegulationTable(long refSubstanceId);	

	public List<GenericChemMsdsRow> getGenericChemMsdsTable(long refSubstanceId);

	public List<GenericChemPhenotypeRow> getGenericChemPhenotypeTable(long refSubstanceId, String chemClass);

	public List<GenericChemSubstancesRow> getGenericChemSubstancesTable(long refSubstanceId);

	public List<GenericChemSynonymsRow> getGenericChemSynonymsTable(long refSubstanceId);

	/**
	 * Takes a raw where clause rather than an id, so the caller owns building the filter text.
	 */
	public List<ToxRefRow> getToxRefTable(String whereclause);

	/**
	 * Keyed by a curated reference substance id, unlike the plain refSubstanceId the other lookups
	 * take.
	 */
	public List<RelatedChemicalRow> getRelatedChemicalTable(long curateRefSubstanceId);
	
}
