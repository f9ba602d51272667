/*
 * Page-facing bean whose search, result, column, query-text and error-flag members forward to a
 * searchByEndpointSess bean fetched in the constructor, so the state they read and write is held
 * there, not here. The nested enum pairs each search field with a string key. getSessionId reads
 * the id of the current HTTP session.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.dynamic.domain.ColumnMetadataRow;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.utils.Utils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.myfaces.trinidad.model.CollectionModel;

public class SearchByEndpoint {
	
	/**
	 * Each constant's ref, except SOURCE, is a JSF client id made of the form id myFormId, a colon
	 * and the component id. For example, SELECT_YEAR gives myFormId:YearId.
	 */
	public enum SessionAttribute {
		
		SELECT_STUDY("myFormId:selectStudyId"),
		SELECT_SPECIES_ID("myFormId:selectSpeciesId"),
		SELECT_EFFECT_TYPE("myFormId:selectEffectTypeId"),
		SELECT_EFFECT_TARGET("myFormId:selectEffectTargetId"),
		SELECT_EFFECT_DESCRIPTION("myFormId:selectEffectDescriptionId"),
		SELECT_EFFECT_DIRECTION("myFormId:selectEffectDirectionId"),		
		SELECT_BY_GENDER("myFormId:ByGenderId"),
		SELECT_BY_GENERATION("myFormId:ByGenerationId"),	
		SELECT_BY_ENDPOINT_CATEGORY("myFormId:ByEndpointCategoryId"),
	    SELECT_CITATION("myFormId:CitationId"),
	    SELECT_MYRID("myFormId:MRIDId"),
	    SELECT_YEAR("myFormId:YearId"),
	    SELECT_DATA_USABILITY("myFormId:DataUsabilityId"),
	    SELECT_STUDY_DEFICIENCIES("myFormId:StudyDeficienciesId"),
	    SELECT_STUDY_TYPE("myFormId:StudyTypeId"),
	    SELECT_GUIDELINE_NO("myFormId:GuidelineNoId"),
	    SELECT_GUIDELINE_NAME("myFormId:GuidelineNameId"),
	    SELECT_SPECIES("myFormId:SpeciesId"),
	    SELECT_STRAIN("myFormId:StrainId"),
	    SELECT_ADMIN_METHOD("myFormId:AdminMethodId"),
	    SELECT_ADMIN_ROUTE("myFormId:AdminRouteId"),
	    SELECT_START("myFormId:StartId"),
	    SELECT_START_UNIT("myFormId:StartUnitId"),
	    SELECT_END("myFormId:EndId"),
	    SELECT_END_UNIT("myFormId:EndUnitId"),
	    SELECT_DURATION_COMMENTS("myFormId:DurationCommentsId"),
	    SELECT_LOT_BATCH_NO("myFormId:LotBatchNoId"),
	    SELECT_PURITY("myFormId:PurityId"),
	    SELECT_ANIMAL_DOSING_COMMENTS("myFormId:AnimalDosingCommentsId"),
		/**
		 * SOURCE is the only key without the form prefix.
		 */
		SOURCE("source");
		
		
		private String ref;
		
		private SessionAttribute(String ref) {
			this.ref = ref;
		}
		public String getRef() {
			return ref;
		}
	}
	
	private SearchByEndpointSess searchByEndpointSess = null;
	
	public SearchByEndpoint() {
		// Fetched once per instance. Every delegating member below uses this one reference.
		searchByEndpointSess = (SearchByEndpointSess)Utils.getBean("searchByEndpointSess");
	}

	public String doSearch() {
		return(searchByEndpointSess.doSearch());
	}
	public CollectionModel getCollectionModel() {
		return(searchByEndpointSess.getCollectionModel());
	}
	public List<String>  getColumnNames() {
		return(searchByEndpointSess.getColumnNames());
	}
	public boolean isDataAvailable() {
		return(searchByEndpointSess.isDataAvailable());
	}
	/**
	 * Returns null after clearing, so JSF redisplays the current view.
	 */
	public String doClear() {
		searchByEndpointSess.doClear();
		return(null);
	}
	
	public List<ColumnMetadataRow> getColumnMetadata() {
		return(searchByEndpointSess.getColumnMetadata());
	}	

	public int getNumColumns() {
		return(searchByEndpointSess.getNumColumns());
	}	

	public List<DynamicRow> getSearchResults() {
		return(searchByEndpointSess.getSearchResults());
	}

	public String getQuery1() {
		return(searchByEndpointSess.getQuery1());
	}

	public void setQuery1(String query1) {
		searchByEndpointSess.setQuery1(query1);
	}

	public String getQuery2() {
		return(searchByEndpointSess.getQuery2());
	}

	public void setQuery2(String query2) {
		searchByEndpointSess.setQuery2(query2);
	}
	
	public Map<String, String> getColumnTypeNames() {
		return(searchByEndpointSess.getColumnTypeNames());
	}

	public boolean isShowTable() {
		return(searchByEndpointSess.isShowTable());
	}
	/**
	 * The error-message flag is read, set and checked on the delegate, not stored here.
	 */
	public boolean isPrintErrorMessage() {
		return(searchByEndpointSess.isPrintErrorMessage());
	}
	public void setPrintErrorMessage(boolean printErrorMessage) {
		searchByEndpointSess.setPrintErrorMessage(printErrorMessage);
	}
	public void checkErrorMessage() {
		searchByEndpointSess.checkErrorMessage();
	}

	public int getSessionTimer() {
		return searchByEndpointSess.getSessionTimer();
	}

	public void setSessionTimer(int sessionTimer) {
	}

	
	public String getSessionId() {
		// getSession(false) returns null when no session exists, so this method needs an active
		// session.
		HttpSession session = (HttpSession) Utils.getFacesContext().getExternalContext().getSession(false);
		return(session.getId());
	}
	
	public void setSessionId(String sessionId) {
		
	}
	
	
}
