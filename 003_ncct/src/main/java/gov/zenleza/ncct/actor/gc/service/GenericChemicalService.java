/*
 * Declares the lookups that return display rows for the tables of one generic chemical. The
 * methods share no state through this contract and need no calling order, so each table can be
 * fetched on its own. Most take only the long id. Two also take strings, and one is keyed by a CAS
 * number instead.
 */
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
 * Service contract returning one list of display rows per table, each keyed by a generic chemical
 * id; this interface fixes no rule on empty results.
 */
public interface GenericChemicalService {
	
	/**
	 * Returns a list even for the basic info table, so callers must decide for themselves how to
	 * treat zero or several rows.
	 */
	public List<GenericChemInfoRow> getGenericChemInfoTable(long genericChemicalId);

	/**
	 * Besides the id, takes two strings; how they narrow the rows, and what null or empty means,
	 * is left to the implementation.
	 */
	public List<GenericChemCategoryRow> getGenericChemCategoryTable(long genericChemicalId, 
																	String category, 
																	String categorySearchStr);

	public List<GenericChemicalLinkRow> getGenericChemicalLinkTable(long genericChemicalId);

	public List<GenericChemicalMeshRow> getGenericChemicalMeshTable(long genericChemicalId);

	public List<GenericChemicalNoteRow> getGenericChemicalNoteTable(long genericChemicalId);

	public List<GenericChemicalRegulationRow> getGenericChemicalRegulationTable(long genericChemicalId);	

	public List<GenericChemMsdsRow> getGenericChemMsdsTable(long genericChemicalId);

	/**
	 * The phenotype string is the only extra argument; this contract does not say how an
	 * implementation matches it.
	 */
	public List<GenericChemPhenotypeRow> getGenericChemPhenotypeTable(long genericChemicalId, String phenotype);

	public List<GenericChemSubstancesRow> getGenericChemSubstancesTable(long genericChemicalId);

	public List<GenericChemSynonymsRow> getGenericChemSynonymsTable(long genericChemicalId);

	/**
	 * Keyed by a CAS registry number rather than by the generic chemical id.
	 */
	public List<ToxRefRow> getToxRefTable(String casrn);

	public List<RelatedChemicalRow> getRelatedChemicalTable(long genericChemicalId);
	
}
