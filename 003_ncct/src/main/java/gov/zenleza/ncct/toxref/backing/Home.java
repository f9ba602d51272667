/*
 * Backs a chemical search form with two radio groups, a label and an input box. Each Trinidad
 * component is created with defaults on its first get, unless the page has bound one. doSearch
 * reads the search-type radio and sends the input either to a name search, matched exactly or as
 * any, or to a CAS-number search that also rewrites the input box from the parsed list. Results
 * are kept for getSearchResults. When an instance is built and the session holds a saved search
 * string, the saved input and radio choices are read, removed from the session, and the search is
 * run again.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.ChemicalCollectionRow;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;
import gov.zenleza.ncct.toxref.utils.TypeOfMatch;
import gov.zenleza.ncct.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpSession;

import org.apache.myfaces.trinidad.component.core.input.CoreInputText;
import org.apache.myfaces.trinidad.component.core.input.CoreSelectItem;
import org.apache.myfaces.trinidad.component.core.input.CoreSelectOneRadio;
import org.apache.myfaces.trinidad.component.core.output.CoreOutputText;

public class Home {
	public Home() {
		// SESSION is obtained without creating one; without a session there is no saved search.
		String searchInput = SESSION == null ? null : (String)SESSION.getAttribute(SES_ATTR_SEARCH_STR);
		if(searchInput != null) {
			doErrorRecovery();
		}
	}

	/**
	 * Session keys for a saved search. The constructor and doErrorRecovery read these keys and
	 * then remove them.
	 */
	public static final String SES_ATTR_SEARCH_STR = "ToxRefDBHome.searchInputBinding.value";
	public static final String SES_ATTR_SEARCH_TYPE = "ToxRefDBHome.searchTypeRadio.value";
	public static final String SES_ATTR_SEARCH_BY = "ToxRefDBHome.searchByRadio.value";
	public static final String SES_ATTR_PRINT_ERR_MSG = "ToxRefDBHome.print.error.message";
	
	private static final String SEARCH_BY_ANY = "any";
	private static final String SEARCH_BY_EXACT = "exact";
	private static final String SEARCH_NAME = "name";
	private static final String SEARCH_CASRN = "casrn";

	private static final String SEARCH_NAME_LABEL = "Enter Chemical Name: ";
	private static final String SEARCH_CASRN_LABEL = "Enter CAS Numbers: ";
	private static final int SEARCH_NAME_NUM_COLS = 50;
	private static final int SEARCH_NAME_NUM_ROWS = 1;
	private static final int SEARCH_CASRN_NUM_COLS = 50;
	private static final int SEARCH_CASRN_NUM_ROWS = 3;

	private static final String SEARCH_NAME_DEFAULT_TXT = "";
	
	private static final boolean ENABLE_ERROR_MSG = false;
	private static final String ERR_MSG = "Your session timed out, or an error occurred while processing your request. Please try again.";
	
	/**
	 * Field initializers run before the constructor body, so the constructor can already test this
	 * for null. It is fetched without creating a session.
	 */
	private final HttpSession SESSION = Utils.getHttpSession(false);

	/**
	 * Component bindings. Each getter creates a default component when the page has bound none.
	 */
	private transient CoreSelectOneRadio searchBy;
	private transient CoreSelectOneRadio searchType;
	private transient CoreOutputText inputTextLabel;
	private transient CoreInputText searchInputBinding;

	/**
	 * Starts empty, so a name search with nothing typed sends an empty string to the service.
	 */
	private String searchInputStr = SEARCH_NAME_DEFAULT_TXT;
	private List<ChemicalCollectionRow> searchResults = null;
	
	
	public String doSearch() {

		// A type other than name or casrn runs no search and leaves earlier results in place.
		String srchType = (String)searchType.getValue();

		if(SEARCH_NAME.equals(srchType)) {
			doSearchByName();
		}
		else if(SEARCH_CASRN.equals(srchType)) {
			doSearchByCasrn();
		}
		
		// A null outcome keeps JSF on the current view.
		return null;
	}
	
	private void doSearchByName() {
		
		SearchCriteriaService srv = null;
		srv = (SearchCriteriaService)Utils.getBean("searchCriteriaService");
		
		String chemicalName = null;

		// Blank or null input becomes the empty default. The value is trimmed at the service call,
		// so " benz " is sent as "benz".
		if(searchInputStr==null || searchInputStr.trim().length()==0 ) {
			chemicalName = SEARCH_NAME_DEFAULT_TXT;
		}
		else {
			chemicalName = searchInputStr;
		}

		// The radio value decides the match type: only "exact" gives EXACT, and any other value,
		// including null, stays ANY.
		String typeOfMatchName = (String)searchBy.getValue();
		TypeOfMatch typeOfMatch = TypeOfMatch.ANY;

		// The radio's "exact" value selects exact matching; anything else is ANY.
		if(SEARCH_BY_EXACT.equals(typeOfMatchName)) {
			typeOfMatch = TypeOfMatch.EXACT;
		}
		
		searchResults = srv.getChemicalCollectionList(typeOfMatch,chemicalName.trim());
	}

	private void doSearchByCasrn() {

		SearchCriteriaService srv = null;
		srv = (SearchCriteriaService)Utils.getBean("searchCriteriaService");

		List<String> casrns = new ArrayList<String>();
		
		// Needs searchInputStr to be non-null for trim. The input box is then rewritten from the
		// parsed list, so the page shows the numbers as Utils formats them.
		casrns = Utils.getCASRNarray(searchInputStr.trim());
		
		searchInputStr = Utils.casrnsToString(casrns);
		
		searchResults = srv.getChemicalCollectionList(casrns);
	}
	
	/**
	 * @param searchBy the searchBy to set
	 */
	public void setSearchBy(CoreSelectOneRadio searchBy) {
		this.searchBy = searchBy;
	}

	/**
	 * @return the searchBy
	 */
	public CoreSelectOneRadio getSearchBy() {
		// Default choice is Any. Exact is listed first, so it is index 0 when saved radio values
		// are decoded below.
		if(searchBy==null) {
			searchBy = new CoreSelectOneRadio();
			searchBy.getChildren().add(createItem(SEARCH_BY_EXACT,"Exact"));
			searchBy.getChildren().add(createItem(SEARCH_BY_ANY,"Any"));
			searchBy.setValue(SEARCH_BY_ANY);
		}
		return searchBy;
	}

	private CoreSelectItem createItem(String val,String label) {
		CoreSelectItem item = new CoreSelectItem();
		item.setLabel(label);
		item.setValue(val);
		return item;
	}
	
	
	/**
	 * @param searchType the searchType to set
	 */
	public void setSearchType(CoreSelectOneRadio searchType) {
		this.searchType = searchType;
	}

	/**
	 * @return the searchType
	 */
	
	public CoreSelectOneRadio getSearchType() {
		// Default choice is name search, listed first, so it is index 0.
		if(searchType==null) {
			searchType = new CoreSelectOneRadio();
			searchType.getChildren().add(createItem(SEARCH_NAME,"Search on Chemical Names"));
			searchType.getChildren().add(createItem(SEARCH_CASRN,"Search on CAS Numbers"));
			searchType.setValue(SEARCH_NAME);
		}
		return searchType;
	}

	public List<ChemicalCollectionRow> getSearchResults() {
		return searchResults;
	}
	
	/**
	 * On either switch the input box is cleared before the layout changes, so text typed for one
	 * search type is not carried over to the other.
	 */
	public void searchTypeAction(ValueChangeEvent valueChangeEvent) {

		if(SEARCH_CASRN.equals(searchType.getValue())) {
			getSearchInputBinding().setValue("");
			setPageForCasrnSearch();			
		}
		else {
			getSearchInputBinding().setValue("");
			setPageForNameSearch();
		}
	}
	
	/**
	 * CAS search disables the match-type radio because doSearchByCasrn never reads it. It also
	 * widens the box to three rows for several numbers.
	 */
	private void setPageForCasrnSearch() {
		getSearchType().setValue(SEARCH_CASRN);
		getSearchBy().setDisabled(true);
		getInputTextLabel().setValue(SEARCH_CASRN_LABEL);
		getSearchInputBinding().setColumns(SEARCH_CASRN_NUM_COLS);
		getSearchInputBinding().setRows(SEARCH_CASRN_NUM_ROWS);	
	}
	
	private void setPageForNameSearch() {
		getSearchType().setValue(SEARCH_NAME);
		getSearchBy().setDisabled(false);
		getInputTextLabel().setValue(SEARCH_NAME_LABEL);
		getSearchInputBinding().setColumns(SEARCH_NAME_NUM_COLS);
		getSearchInputBinding().setRows(SEARCH_NAME_NUM_ROWS);	
	}

	
	/**
	 * Reads the field directly, so getSearchBy or the page binding must have set searchBy first.
	 */
	public boolean isSearchByDisabled() {
		return(searchBy.isDisabled());
	}

	/**
	 * @param inputTextLabel the inputTextLabel to set
	 */
	public void setInputTextLabel(CoreOutputText inputTextLabel) {
		this.inputTextLabel = inputTextLabel;
	}

	/**
	 * @return the inputTextLabel
	 */
	public CoreOutputText getInputTextLabel() {
		if(inputTextLabel == null) {
			inputTextLabel = new CoreOutputText();
			inputTextLabel.setValue(SEARCH_NAME_LABEL);
		}
		return inputTextLabel;
	}

	/**
	 * @param searchInputBinding the searchInputBinding to set
	 */
	public void setSearchInputBinding(CoreInputText searchInputBinding) {
		this.searchInputBinding = searchInputBinding;
	}

	/**
	 * @return the searchInputBinding
	 */
	public CoreInputText getSearchInputBinding() {
		if(searchInputBinding==null) {
			searchInputBinding= new CoreInputText();
			searchInputBinding.setColumns(SEARCH_NAME_NUM_COLS);
			searchInputBinding.setRows(SEARCH_NAME_NUM_ROWS);
		}
		return searchInputBinding;
	}
	
	// Restores the previous search from the session and runs it again
	private void doErrorRecovery() {
		
		// Each saved value is removed right after it is read, so a later Home built in the same
		// session does not rerun the search.
		searchInputStr = (String)SESSION.getAttribute(SES_ATTR_SEARCH_STR);
		SESSION.removeAttribute(SES_ATTR_SEARCH_STR);
		
		

		String searchTypeRadio = (String)SESSION.getAttribute(SES_ATTR_SEARCH_TYPE);
		SESSION.removeAttribute(SES_ATTR_SEARCH_TYPE);
		
		String searchByRadio = (String)SESSION.getAttribute(SES_ATTR_SEARCH_BY);
		SESSION.removeAttribute(SES_ATTR_SEARCH_BY);
		
		// Saved radio values are treated as item indexes. "0" selects the first item, which is
		// Exact here and name search below. Any other value, including a missing one, falls to Any
		// or to CAS search.
		if("0".equals(searchByRadio)) {
			getSearchBy().setValue(SEARCH_BY_EXACT);
		}
		else {
			getSearchBy().setValue(SEARCH_BY_ANY);
		}

		if("0".equals(searchTypeRadio)) {
			setPageForNameSearch();
			doSearchByName();
		}
		else {
			setPageForCasrnSearch();
			// an empty box holds no number to look for
			if(searchInputStr.trim().length() > 0) {
				doSearchByCasrn();
			}
		}
			
		// The print-error flag is removed only when it holds true.
		if(((Boolean)SESSION.getAttribute(SES_ATTR_PRINT_ERR_MSG)).booleanValue()) {
			SESSION.removeAttribute(SES_ATTR_PRINT_ERR_MSG);
		}		
	}

	public String getSearchInputStr() {
		return searchInputStr;
	}

	public void setSearchInputStr(String searchInputStr) {
		this.searchInputStr = searchInputStr;
	}
}
