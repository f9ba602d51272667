/*
 * Serves a generic chemical's detail tables by handing each request unchanged to one of two DAOs
 * and returning that DAO's list as is. The ToxRef lookup, keyed by a CAS number string, goes to
 * the ToxRef DAO; every other lookup, keyed by the numeric generic chemical id, goes to the actor
 * DAO. Both DAOs arrive only through setters, so both must be set before any query runs, because a
 * call through a field that is still null throws NullPointerException.
 */
package gov.zenleza.ncct.actor.gc.impl;

import gov.zenleza.ncct.actor.gc.dao.GenericChemicalActorDao;
import gov.zenleza.ncct.actor.gc.dao.GenericChemicalToxRefDao;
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
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

/**
 * Holds no state besides the two DAO references, so each call's result depends only on the DAO it
 * delegates to.
 */
public class GenericChemicalImpl implements GenericChemicalService {


	/**
	 * Used by every lookup except getToxRefTable; null until setGenericChemicalActorDoa runs.
	 */
	private GenericChemicalActorDao genericChemicalActorDoa;
	/**
	 * Used only by getToxRefTable; null until setGenericChemicalToxRefDoa runs.
	 */
	private GenericChemicalToxRefDao genericChemicalToxRefDoa;
	

	/**
	 * Both strings pass through as given; how they filter the rows, and what a null or empty value
	 * means, is left to the DAO.
	 */
	public List<GenericChemCategoryRow> getGenericChemCategoryTable(long genericChemicalId, String category, String categorySearchStr){
		return genericChemicalActorDoa.getGenericChemCategoryTable(genericChemicalId, category, categorySearchStr);
	}
	public List<GenericChemInfoRow> getGenericChemInfoTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemInfoTable(genericChemicalId);
	}
	public List<GenericChemMsdsRow> getGenericChemMsdsTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemMsdsTable(genericChemicalId);
	}
	public List<GenericChemPhenotypeRow> getGenericChemPhenotypeTable(long genericChemicalId, String phenotype){
		return genericChemicalActorDoa.getGenericChemPhenotypeTable(genericChemicalId, phenotype);
	}
	public List<GenericChemSubstancesRow> getGenericChemSubstancesTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemSubstancesTable(genericChemicalId);
	}
	public List<GenericChemSynonymsRow> getGenericChemSynonymsTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemSynonymsTable(genericChemicalId);		
	}
	public List<GenericChemicalLinkRow> getGenericChemicalLinkTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemicalLinkTable(genericChemicalId);		
	}
	public List<GenericChemicalMeshRow> getGenericChemicalMeshTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemicalMeshTable(genericChemicalId);		
	}
	public List<GenericChemicalNoteRow> getGenericChemicalNoteTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemicalNoteTable(genericChemicalId);		
	}

	public List<GenericChemicalRegulationRow> getGenericChemicalRegulationTable(long genericChemicalId){
		return genericChemicalActorDoa.getGenericChemicalRegulationTable(genericChemicalId);		
	}

	/**
	 * Replacing the DAO here redirects all id-keyed lookups made after this call.
	 */
	public void setGenericChemicalActorDoa(GenericChemicalActorDao genericChemicalActorDoa) {
		this.genericChemicalActorDoa = genericChemicalActorDoa;
	}

	public void setGenericChemicalToxRefDoa(
			GenericChemicalToxRefDao genericChemicalToxRefDoa) {
		this.genericChemicalToxRefDoa = genericChemicalToxRefDoa;
	}

	/**
	 * casrn passes through unchanged; with GenericChemicalToxRefJdbc it is matched by equality
	 * against lkp_chemical.chemical_cas_no, so it must be in the exact form stored there.
	 */
	public List<ToxRefRow> getToxRefTable(String casrn){
		return genericChemicalToxRefDoa.getToxRefTable(casrn);
	}

	public List<RelatedChemicalRow> getRelatedChemicalTable(long genericChemicalId) {
		return genericChemicalActorDoa.getRelatedChemicalTable(genericChemicalId);
	}
	
		
}
