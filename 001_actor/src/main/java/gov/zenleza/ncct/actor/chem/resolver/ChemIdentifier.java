/*
 * Session-scoped backing bean that resolves a chemical identifier entered by the user.
 * Search-method tabs come from the SearchMethods config entry, and the tab whose css class is
 * "active" decides whether onConvert runs an exact resolve or a contains search.
 * onMatchTypeSelection moves that mark based on a request parameter. Autocomplete suggestions are
 * remembered so onSynonymSelect can recover the chosen synonym. Results are held in
 * resolverResultsWS, selectedSyn and synWSlist, and clear() resets all three before a search so
 * only the latest results show.
 */
package gov.zenleza.ncct.actor.chem.resolver;

import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.FacesException;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

@ManagedBean(name = "ChemIdentifier")
@SessionScoped
public class ChemIdentifier {
	/**
	 * The suggestion count sent to the autocomplete service; it stays 0 if the config value cannot
	 * be read or parsed.
	 */
	private int NUM_SYN_SUGGESTIONS;
	private String identifierStr;
	private int MIN_AUTOCOMPLETE_LENGTH = 3;
	/**
	 * Initial css classes kept apart from searchMethods; onMatchTypeSelection does not change
	 * them.
	 */
	private String exactMatchCssClass = "active";
	private String containsMatchCssClass = "";

	private List<SearchMethod> searchMethods = new ArrayList<SearchMethod>();

	/**
	 * Filled by completeMethod and read by onSynonymSelect. Entries build up over the session, and
	 * a repeated identifier keeps the latest SynWS.
	 */
	private Map<String, SynWS> identifier2synMap = new HashMap<String, SynWS>();
	ResolverResultsWS resolverResultsWS = null;
	SynWS selectedSyn = null;
	List<SynWS> synWSlist = null;

	private boolean activeAutoComplete = true;

	/**
	 * Tabs load before parameters; initSearchMethodTabs catches nothing, so a missing FacesContext
	 * or SearchMethods key makes construction fail.
	 */
	public ChemIdentifier() {
		initSearchMethodTabs();
		initParamters();
	}

	/**
	 * Only number-format, Faces and null-pointer failures are caught; a missing key raises
	 * MissingResourceException, which propagates. If the first value fails,
	 * MIN_AUTOCOMPLETE_LENGTH also keeps its default of 3.
	 */
	private void initParamters() {
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");
			NUM_SYN_SUGGESTIONS = Integer.valueOf(resourceBundle.getString("NumSynonymSuggestions"));
			MIN_AUTOCOMPLETE_LENGTH = Integer.valueOf(resourceBundle.getString("MinAutocompleteLength"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FacesException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	private void initSearchMethodTabs() {
		searchMethods.clear();

		FacesContext facesContext = FacesContext.getCurrentInstance();
		ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");
		String searchMethodsStr = resourceBundle.getString("SearchMethods");

		// entries come in triples: css class, value, label
		String[] searchMethodParts = searchMethodsStr.split(",");
		// Parts are not trimmed, so spaces around commas stay in the values.
		// "active,exact,Exact,,contains,Contains" yields two methods with exact active. A count
		// not divisible by three throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < searchMethodParts.length; i += 3) {
			SearchMethod searchMethod = new SearchMethod();
			searchMethod.setCssClass(searchMethodParts[i]);
			searchMethod.setValue(searchMethodParts[i + 1]);
			searchMethod.setLabel(searchMethodParts[i + 2]);
			searchMethods.add(searchMethod);
		}
	}

	public String getIdentifierStr() {
		return identifierStr;
	}

	public void setIdentifierStr(String identifierStr) {
		this.identifierStr = identifierStr;
	}

	public int getMinAutocompleteLength() {
		return MIN_AUTOCOMPLETE_LENGTH;
	}

	/**
	 * Returns the suggested identifiers in service order and records each one's SynWS for
	 * onSynonymSelect.
	 */
	public List<String> completeMethod(String query) {

		ChemIdentifierAutocompleteWS autocompleteWS = new ChemIdentifierAutocompleteWS();
		List<SynWS> synWsList = autocompleteWS.getSynonymList(query, NUM_SYN_SUGGESTIONS);

		Util.println(false, "synWsList.size()=" + synWsList.size());

		List<String> synonymSuggestions = new ArrayList<String>();
		for (SynWS synWS : synWsList) {
			synonymSuggestions.add(synWS.getIdentifier());
			identifier2synMap.put(synWS.getIdentifier(), synWS);
		}

		return synonymSuggestions;
	}

	public void onSynonymSelect() {
		clear();
		selectedSyn = null;
		// Null when identifierStr was typed rather than picked from an earlier suggestion list.
		selectedSyn = identifier2synMap.get(identifierStr);
		Util.println(false, "selected syn\n" + selectedSyn);

	}

	/**
	 * The first active tab whose value is exact or contains decides the search. If none qualifies,
	 * the error is logged and all results stay cleared.
	 */
	public void onConvert() {
		clear();
		Util.println(false, "identifierStr= " + identifierStr);
		for (SearchMethod searchMethod : searchMethods)
			if ("active".equals(searchMethod.getCssClass())) {
				if ("exact".equals(searchMethod.getValue())) {
					onConvertExact();
					return;
				} else if ("contains".equals(searchMethod.getValue())) {
					onConvertContains();
					return;
				}
			}

		System.err.println("\n*****************ERROR***************\n" + "Unknown Search Method" + "\n");

	}

	public void onContains2(String identifierStr) {
		setIdentifierStr(identifierStr);
		clear();
		onConvertContains();
	}

	private void clear() {
		resolverResultsWS = null;
		selectedSyn = null;
		synWSlist = null;
	}

	
	/**
	 * Unlike onConvertContains, searches the given string and does not clear earlier results
	 * first.
	 */
	public void onContains(String searchStr) {
		Util.println(false, "searchStr= " + searchStr);

		try {
			ChemIdentifierWildcardResolverWS chemIdentifierWildcardResolverWS = new ChemIdentifierWildcardResolverWS();
			synWSlist = chemIdentifierWildcardResolverWS.getResolverResults(searchStr);

			Util.println(false, "synWSlist.size()=" + synWSlist.size());
			// Same gsid deduplication as onConvertContains.
			Map<Integer, SynWS> synWSmap = new HashMap<Integer, SynWS>();
			for (SynWS synWS : synWSlist) {
				int gsid = synWS.getGsid();
				synWSmap.put(gsid, synWS);
			}
			synWSlist = new ArrayList<SynWS>(synWSmap.values());
			Util.println(false, "after removal of GSID dupes synWSlist.size()=" + synWSlist.size());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void onConvertContains() {
		Util.println(false, "identifierStr= " + identifierStr);

		try {
			ChemIdentifierWildcardResolverWS chemIdentifierWildcardResolverWS = new ChemIdentifierWildcardResolverWS();
			synWSlist = chemIdentifierWildcardResolverWS.getResolverResults(identifierStr);

			Util.println(false, "synWSlist.size()=" + synWSlist.size());
			// Deduplicates by gsid, with a later entry replacing an earlier one: gsids 5, 7, 5
			// leave two entries, holding the second 5. The list then follows HashMap order, not
			// the service's order.
			Map<Integer, SynWS> synWSmap = new HashMap<Integer, SynWS>();
			for (SynWS synWS : synWSlist) {
				int gsid = synWS.getGsid();
				synWSmap.put(gsid, synWS);
			}
			synWSlist = new ArrayList<SynWS>(synWSmap.values());
			Util.println(false, "after removal of GSID dupes synWSlist.size()=" + synWSlist.size());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onConvertExact() {
		Util.println(false, "identifierStr= " + identifierStr);

		try {
			// Reset before the call so a failing lookup leaves no result from an earlier search.
			resolverResultsWS = null;

			ChemIdentifierResolverWS chemIdentifierResolverWS = new ChemIdentifierResolverWS();
			resolverResultsWS = chemIdentifierResolverWS.getResolverResults(identifierStr);

			Util.println(false, resolverResultsWS);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads matchType from the request, and autocomplete is enabled only for exact. Every tab is
	 * cleared and only the one whose value equals matchType is marked active. An unknown value
	 * therefore leaves no tab active, and onConvert then logs an error.
	 */
	public void onMatchTypeSelection() {
		Util.println(false);

		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
		Map<String, String> parameterMap = externalContext.getRequestParameterMap();
		String matchTypeLocal = parameterMap.get("matchType");
		Util.println(false, "matchTypeLocal=" + matchTypeLocal);

		if ("exact".equals(matchTypeLocal))
			setActiveAutoComplete(true);
		else
			setActiveAutoComplete(false);

		for (SearchMethod searchMethod : searchMethods) {
			searchMethod.setCssClass("");
			if (searchMethod.getValue().equals(matchTypeLocal))
				searchMethod.setCssClass("active");
			
			// debug
			System.out.println(searchMethod);
		}

	}

	public String getExactMatchCssClass() {
		Util.println(false, "exactMatchCssClass=" + exactMatchCssClass);
		return exactMatchCssClass;
	}

	public void setExactMatchCssClass(String exactMatchCssClass) {
		Util.println(false, "exactMatchCssClass=" + exactMatchCssClass);
		this.exactMatchCssClass = exactMatchCssClass;
	}

	public String getContainsMatchCssClass() {
		Util.println(false, "containsMatchCssClass=" + containsMatchCssClass);
		return containsMatchCssClass;
	}

	public void setContainsMatchCssClass(String containsMatchCssClass) {
		Util.println(false, "containsMatchCssClass=" + containsMatchCssClass);
		this.containsMatchCssClass = containsMatchCssClass;
	}

	public List<SearchMethod> getSearchMethods() {
		return searchMethods;
	}


	public ResolverResultsWS getResolverResultsWS() {
		return resolverResultsWS;
	}

	public SynWS getSelectedSyn() {
		return selectedSyn;
	}

	public List<SynWS> getSynWSlist() {
		return synWSlist;
	}

	public boolean isActiveAutoComplete() {
		return activeAutoComplete;
	}

	public void setActiveAutoComplete(boolean activeAutoComplete) {
		this.activeAutoComplete = activeAutoComplete;
	}
	
	/**
	 * Returns the first active tab, or null when none is active, as after an unknown matchType.
	 */
	public SearchMethod getSearchMethodCurrent(){
		SearchMethod r = null;
		for (SearchMethod searchMethod : searchMethods)
			if ("active".equals(searchMethod.getCssClass())){
				r=searchMethod;
				break;
			}		
		return r;
	}

}
