/*
 * Declares read operations that each take a generic chemical id and return a list of one kind of
 * row object, so a caller can gather several tables about one chemical by passing the same id to
 * each. Two methods take extra strings that narrow the result: the category lookup takes a
 * category and a search string, and the phenotype lookup takes a phenotype string. The interface
 * holds no state and fixes no call order.
 */
package gov.zenleza.ncct.actor.gc.dao;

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

import java.util.List;

/**
 * Whether a method returns an empty list or fails when nothing matches the id is left to the
 * implementing class.
 */
public interface GenericChemicalActorDao  {
	
	/*
	 * GenericChemical retrieval (no pieces) methods
	 */

	List<GenericChemInfoRow> getGenericChemInfoTable(long genericId);
	
	/**
	 * The category and its search string narrow the rows beyond the id; how they filter is left to
	 * the implementation.
	 */
	List<GenericChemCategoryRow> getGenericChemCategoryTable(
			long genericId, String category, String categorySearchStr);
	
	List<GenericChemicalLinkRow> getGenericChemicalLinkTable(long genericId);

	List<GenericChemicalMeshRow> getGenericChemicalMeshTable(long genericId);

	List<GenericChemicalNoteRow> getGenericChemicalNoteTable(long genericId);

	List<GenericChemicalRegulationRow> getGenericChemicalRegulationTable(
			long genericId);
	
	List<GenericChemMsdsRow> getGenericChemMsdsTable(long genericId);

	/**
	 * The phenotype string is passed through beside the id, and how it narrows the rows is up to
	 * the implementation.
	 */
	List<GenericChemPhenotypeRow> getGenericChemPhenotypeTable(long genericId,
			String phenotypeString);

	List<GenericChemSubstancesRow> getGenericChemSubstancesTable(long genericId);
	
	List<GenericChemSynonymsRow> getGenericChemSynonymsTable(long genericId);
	
	/**
	 * Returns RelatedChemicalRow objects, each carrying its own genericChemicalId.
	 */
	List<RelatedChemicalRow> getRelatedChemicalTable(long genericId);

}
