/*
 * Keeps the data dictionary rows for the whole application. They are fetched once, when the bean
 * is created, from base/context/dictionary.json, with the base URL and context taken from the msg
 * bundle. getDictionaryTable hands the same list to every caller for the bean's lifetime.
 */
package gov.zenleza.ncct.cpcat.bean;

import gov.zenleza.ncct.cpcat.domain.DictionaryRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.context.FacesContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

@ManagedBean(name = "dictionary")
@ApplicationScoped
public class Dictionary {
	
	private List<DictionaryRow> dictionaryRowList=new ArrayList<DictionaryRow>();
		
	private String webServicesURL=null;
	private String webServicesContext=null;
	
	public List<DictionaryRow> getDictionaryTable() {
		return dictionaryRowList;
	}
	
	/**
	 * Needs a current FacesContext to reach the msg bundle, so the bean has to be created inside a
	 * JSF request. The fetch runs here, before any caller sees the table.
	 */
	public Dictionary(){
		FacesContext context = FacesContext.getCurrentInstance();
		ResourceBundle resourceBundle = context.getApplication().getResourceBundle(context, "msg");
		webServicesURL=resourceBundle.getString("WebServicesURL");
		webServicesContext=resourceBundle.getString("WebServicesContext");
		callWebService() ;
		System.out.println("dictionaryRowList.size()=" + dictionaryRowList.size());
	}

	/**
	 * Logs the call and returns 0 for any two rows, so it imposes no ordering.
	 */
	public int sortByModel(DictionaryRow row1, DictionaryRow row2) {
		System.out.println("Dictionary.sortByModel(DictionaryRow row1, DictionaryRow row2)");
		return 0;
	}
	
	
	
    /*Call the web service to get the list of dictionary rows */
   private void callWebService() {
	dictionaryRowList.clear();
	String jsonInputLine;
	ObjectMapper mapper = new ObjectMapper();
	
	StringBuilder requestUrl=new StringBuilder(); 
	requestUrl.append(webServicesURL).append("/").append(webServicesContext).append("/dictionary.json");
    URL url;
	BufferedReader in = null;
	try {
		url = new URL(requestUrl.toString());
	in = new BufferedReader( new InputStreamReader(url.openStream()));
	String inputLine=null;
	 // Lines are concatenated without separators before parsing. Line breaks in JSON are only
	 // whitespace between tokens, so nothing is lost.
	 jsonInputLine="";
    while ((inputLine = in.readLine()) != null) jsonInputLine=jsonInputLine+inputLine ;   
    
     JsonNode jsonNodeTree = mapper.readTree(jsonInputLine) ;
  // The rows are the elements of the root's first child's first child, as in [[row, row]] or
  // {"a":{"b":[row]}}.
  JsonNode dictionaryRowNodes=jsonNodeTree.iterator().next().iterator().next();    
     Iterator<JsonNode> dictionaryRowNodesIterator = dictionaryRowNodes.iterator();
     while(dictionaryRowNodesIterator.hasNext() )    {
	      JsonNode dictionaryNode= dictionaryRowNodesIterator.next();
	      DictionaryRow dictionaryRow =mapper.readValue(dictionaryNode,DictionaryRow.class);
	      dictionaryRowList.add(dictionaryRow);       
	    }  
	} catch (IOException e) {		e.printStackTrace();	} finally {
		if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
	}
   
}
  

	
	public void setDictionaryRowList(List<DictionaryRow> dictionaryRowList) {
		this.dictionaryRowList = dictionaryRowList;
	}


}
