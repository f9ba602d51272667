/*
 * Session-scoped JSF bean that runs a chemical search against a REST service and holds the results
 * for the page. The constructor reads the service base URL, context and prompt labels from the
 * "msg" bundle, and the form then sets searchStr, searchBy, matchBy, page and rows. doSearch
 * builds a request URL from those fields and parses the JSON reply into chemicalResultsRowList. It
 * then reorders that list so rows whose name contains the search text come first, shortest name
 * first. Results and settings persist for the session until the next search replaces them.
 */
package gov.zenleza.ncct.cpcat.bean;

import gov.zenleza.ncct.cpcat.domain.CategoryRow;
import gov.zenleza.ncct.cpcat.domain.ChemicalResultsRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.ServletContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

@ManagedBean(name = "homeBean")
@SessionScoped
public class Home {
    //-----------------------------------------------------------------------------
	private List<ChemicalResultsRow> chemicalResultsRowList = new ArrayList<ChemicalResultsRow>();
	/**
	 * Scratch buffer used only inside sortByRelevance; it is empty before and after each call.
	 */
	private List<ChemicalResultsRow> chemicalResultsRowListSorted = new ArrayList<ChemicalResultsRow>();
	private String searchStr = "";
	/**
	 * 1 searches chemical-name synonyms, 2 searches by CASRN and 3 searches CPCat terms; this
	 * value picks the request URL, the prompt label and whether the cassette column is reported.
	 */
	private int searchBy = 1;
	private int matchBy = 2; // any
	/**
	 * page and rows go into the query string of synonym and cassette searches; the CASRN URL
	 * leaves them out.
	 */
	private int page = 1;
	private int rows = 100;
	private String webServicesURL = null;
	private String webServicesContext = null;

	private String searchStrLabel = null;
	private String searchResultsHeader = null;
	private String searchResultsLabel = null;
	
	private String searchButtonLabel = "Search";

	private String enterChemicalLabel = null;
	private String enterCasrnLabel = null;
	private String enterCPCatTermLabel = null;
	
	private List<CategoryRow> categoryResultsRowList = null;
	private Map<String, Object> categoryValues = null;
	
    //-----------------------------------------------------------------------------
	public Home() {
		// FacesContext.getCurrentInstance is only set during a JSF request, so the bean must be
		// created by JSF; a missing bundle key makes getString throw MissingResourceException.
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "msg");
		this.webServicesURL = resourceBundle.getString("WebServicesURL");
		this.webServicesContext = resourceBundle.getString("WebServicesContext");
		this.enterChemicalLabel = resourceBundle.getString("HomeEnterChemicalLabel");
		this.enterCasrnLabel = resourceBundle.getString("HomeEnterCasrnLabel");
		this.enterCPCatTermLabel = resourceBundle.getString("HomeEnterCPCatTermLabel");
		this.searchStrLabel = this.enterChemicalLabel;
		this.searchResultsLabel = resourceBundle.getString("HomeSearchResultsLabel");
	}
	
    //-----------------------------------------------------------------------------
	public String getContextPath() {
	    ServletContext servletContext = (ServletContext)FacesContext.getCurrentInstance().getExternalContext().getContext();
	    return servletContext.getContextPath();  // path to current webapp
	}
	
	//-----------------------------------------------------------------------------
	public void doSelectCasrnAction(ActionEvent event) {
		System.out.println("doSelectCasrnAction()");
	}

	//-----------------------------------------------------------------------------
	public void myAction() {

	}

    //-----------------------------------------------------------------------------
	public String getSearchStr() {
		return this.searchStr;
	}

	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}

    //-----------------------------------------------------------------------------
	public int getSearchBy() {
		return searchBy;
	}

	/**
	 * 3 selects the CPCat term prompt, 2 the CASRN prompt, and any other value the chemical-name
	 * prompt; the label changes only through this setter or setSearchStrLabel.
	 */
	public void setSearchBy(int searchBy) {
		this.searchBy = searchBy;
		if (this.searchBy == 3) {
			this.searchStrLabel = enterCPCatTermLabel;
		} else {
			if (this.searchBy == 2) {
				this.searchStrLabel = enterCasrnLabel;
			} else {
				this.searchStrLabel = enterChemicalLabel;
			}
		}
	}

    //-----------------------------------------------------------------------------
	public int getMatchBy() {
		return matchBy;
	}

	public void setMatchBy(int matchBy) {
		this.matchBy = matchBy;
		
	}

	//-----------------------------------------------------------------------------
	public void doSearch() {
		// The fetch must run before the sort, since sortByRelevance reorders the list the fetch
		// has just filled.
		System.out.println("Home.doSearch()");
		callWebService();
		sortByRelevance();
	}
		
	//-----------------------------------------------------------------------------
	public Map<String, Object> getCategoryValues() {
       return this.categoryValues;
    }
    //-----------------------------------------------------------------------------
	private void callWebService() {

		// Cleared first, so a failed request leaves no rows from the previous search on the page.
		this.chemicalResultsRowList.clear();
    	
        ObjectMapper mapper = new ObjectMapper();
    	
    	String requestUrl = null;
 
    	// The raw text is percent-encoded because it is placed in the URL path, not in a query
    	// parameter.
    	String encodedSearchStr = encode(this.searchStr);
    
    	System.out.println("searchBy="+searchBy);
    	
    	// matchBy 1 asks for mode=exact and 2 for mode=any; e.g. searchBy 1, matchBy 2 and text
    	// "benzene" give base/context/synonymSearch/benzene.json?mode=any&page=1&rows=100.
    	if (this.searchBy == 1) {
    		if (this.matchBy == 1) {   			    			
    			requestUrl = this.webServicesURL+"/"+this.webServicesContext+"/synonymSearch/"+encodedSearchStr+".json?mode=exact&page="+this.page+"&rows="+this.rows;  		
        	} else {
        		if (this.matchBy == 2) {
                	requestUrl = this.webServicesURL+"/"+this.webServicesContext+"/synonymSearch/"+encodedSearchStr+".json?mode=any&page="+this.page+"&rows="+this.rows;
        		} else {
        			System.out.println("ERROR: matchBy="+this.matchBy);
        		}        		
        	}
        } else {
        	// CASRN lookups ignore matchBy, page and rows.
        	if (this.searchBy == 2) {  
        		// CASRN search   	
            	requestUrl = this.webServicesURL+"/"+this.webServicesContext+"/casrnSearch/"+encodedSearchStr+".json";
        	} else {
        		// CPCat term search uses the same mode and paging parameters as the synonym
        		// search, against cassetteSearch.
        		if (this.searchBy == 3) {
        			
        			// Use CPCat Term search
        			if (this.matchBy == 1) {   			    			
        				requestUrl = this.webServicesURL+"/"+this.webServicesContext+"/cassetteSearch/"+encodedSearchStr+".json?mode=exact&page="+this.page+"&rows="+this.rows;  		
                	} else {
                		if (this.matchBy == 2) {
                			requestUrl = this.webServicesURL+"/"+this.webServicesContext+"/cassetteSearch/"+encodedSearchStr+".json?mode=any&page="+this.page+"&rows="+this.rows;
                		}
                	}
            	} else {
            		System.out.println("ERROR: searchBy="+this.searchBy);
            	}      		
        	}
        }

        System.out.println("requestUrl="+requestUrl);
        
        BufferedReader in = null;
        try {
   		  URL url = new URL(requestUrl.toString());

   		  // Now take the return and make it into a JSON Object structure
   		  in = new BufferedReader(new InputStreamReader(url.openStream()));
   		  String inputLine = null;
   		  // Lines are joined without separators, which is harmless for JSON since line breaks
   		  // between tokens carry no meaning.
   		  String jsonInputLine = "";
   		  while ((inputLine = in.readLine()) != null) {
   			jsonInputLine += inputLine;
   		  }

		  JsonNode jsonNodeTree = mapper.readTree(jsonInputLine);
 		  // The row array is taken as the first value of the first value of the root, e.g.
 		  // {"a":{"b":[row, row]}} yields the array of rows; any other members are ignored.
 		  JsonNode chemicalResultsRowNodes = jsonNodeTree.iterator().next().iterator().next();  		   

   		  Iterator<JsonNode> chemicalResultsRowNodesIterator =chemicalResultsRowNodes.iterator();
   		  while (chemicalResultsRowNodesIterator.hasNext()) {
   		    JsonNode chemicalResultsRowNode = chemicalResultsRowNodesIterator.next();
   		    // Each element is bound to ChemicalResultsRow through its setters by property name;
   		    // Jackson's binding exceptions extend IOException, so a failure lands in the catch
   		    // below and the rows already added stay in the list.
   		    ChemicalResultsRow chemicalResultsRow = mapper.readValue(chemicalResultsRowNode, ChemicalResultsRow.class);
   		    this.chemicalResultsRowList.add(chemicalResultsRow);
   		  }

   	      //---------------------------------------------------------------------
  		} catch (IOException e) {
  			e.printStackTrace();
  			// A null client id makes this a global message rather than one tied to a component.
  			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage("The search failed: " + e.getMessage()));
  		} finally {
  			if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
  		}
		
  		System.out.println("chemicalResultsRowList.size()="+chemicalResultsRowList.size());	
  		
	}

	//-----------------------------------------------------------------------------
	public void sortByRelevance() {
 		
		this.chemicalResultsRowListSorted.clear();
		String chemicalName = null;
		// Comparing upper-cased copies makes the match case-insensitive; an empty search string is
		// contained in every name, so every row then counts as a match.
		String searchStrUpper = this.searchStr.toUpperCase();
		List<IndexStruc> matchingIndices = new ArrayList<IndexStruc>();
		List<Integer> nonMatchingIndices = new ArrayList<Integer>();		
		ChemicalResultsRow chemicalResultsRow = null;
		for (int i=0; i < this.chemicalResultsRowList.size(); i++) {
			chemicalResultsRow = this.chemicalResultsRowList.get(i);
			chemicalName = chemicalResultsRow.getChemicalName();
			if (chemicalName.toUpperCase().contains(searchStrUpper)) {
				IndexStruc indexStruc = new IndexStruc(i, chemicalName);
				matchingIndices.add(indexStruc);					
			} else {
				nonMatchingIndices.add(i);	
			}				
		}
		
		// Collections.sort is stable, so names of equal length keep the service's order. Example:
		// text "ace" with rows Sodium acetate, Acetone, Water gives matches of length 14 and 7,
		// sorted to Acetone, Sodium acetate, then Water.
		Collections.sort(matchingIndices, new IndexStrucCmp());
		for (int i=0; i < matchingIndices.size(); i++) {
			chemicalResultsRowListSorted.add(this.chemicalResultsRowList.get(matchingIndices.get(i).index));
		}
		
		// Non-matching rows follow in the order the service returned them.
		for (int i=0; i < nonMatchingIndices.size(); i++) {
			chemicalResultsRowListSorted.add(this.chemicalResultsRowList.get(nonMatchingIndices.get(i)));
		}

		// The result is copied back into the same list object, so a reference already returned by
		// getChemicalResultsRowList sees the new order.
		this.chemicalResultsRowList.clear();
		for (ChemicalResultsRow row : this.chemicalResultsRowListSorted) {
			this.chemicalResultsRowList.add(row);
		}
		
		this.chemicalResultsRowListSorted.clear();

 		
	}
	
    //-----------------------------------------------------------------------------
	public List<ChemicalResultsRow> getChemicalResultsRowList() {
		return this.chemicalResultsRowList;
	}
	
    //-----------------------------------------------------------------------------
	public String getSearchStrLabel() {
		return this.searchStrLabel;
	}
	
	public void setSearchStrLabel(String searchStrLabel) {
		this.searchStrLabel = searchStrLabel;
	}
	
    //-----------------------------------------------------------------------------
    public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	//-----------------------------------------------------------------------------
	public String getSearchResultsHeader() {
		// Rebuilt on every call; Rows counts the rows actually returned, not the rows requested,
		// e.g. "<label> Page=1 Rows=37".
		this.searchResultsHeader = this.searchResultsLabel + " Page="+this.page+" Rows="+this.chemicalResultsRowList.size();
		return this.searchResultsHeader;
	}
	
    //-----------------------------------------------------------------------------
	public static String encode(String input) {
        StringBuilder resultStr = new StringBuilder();
        // Works on the UTF-8 bytes, so a character above 127 becomes one escape per byte.
        for (byte b : input.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xFF turns the signed byte into 0..255, so a byte of -61 becomes 195
            // rather than a negative value.
            char ch = (char) (b & 0xFF);
            if (isUnsafe(ch)) {
                resultStr.append('%');
                // High and low nibbles become two hex digits, e.g. '/' is 47, giving 2 and 15,
                // written %2F.
                resultStr.append(toHex(ch / 16));
                resultStr.append(toHex(ch % 16));
            } else {
                resultStr.append(ch);
            }
        }
        return resultStr.toString();
    }

    /**
     * Callers pass only 0..15: values below 10 map to '0'..'9', and 10..15 map to 'A'..'F'.
     */
    private static char toHex(int ch) {
        return (char) (ch < 10 ? '0' + ch : 'A' + ch - 10);
    }

    /**
     * Char is unsigned, so ch < 0 is never true. Bytes above 127 are encoded.
     */
    private static boolean isUnsafe(char ch) {
        if (ch > 127 || ch < 0)
            return true;
            // A '/' in the search text is escaped too, so it cannot split the path segment the
            // text is placed in.
            return " %$&+,/:;=?@<>#%".indexOf(ch) >= 0;
    }
    
	//-----------------------------------------------------------------------------
	public boolean getHasCassetteCol() {
		boolean rtnVal = false;
		
		// True only for searchBy 3, the mode that queries cassetteSearch.
		if (this.searchBy == 3) {
			rtnVal = true;
		}
		
		return rtnVal;
	}
    
	//-----------------------------------------------------------------------------
	public String getSearchButtonLabel() {
		return searchButtonLabel;
	}

	//-----------------------------------------------------------------------------
}
