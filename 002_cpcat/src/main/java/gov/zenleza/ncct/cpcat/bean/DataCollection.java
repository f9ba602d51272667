/*
 * Holds the table of data collections for the whole application. The constructor reads the web
 * service base URL and context from the msg bundle and fetches base/context/dataCollections.json
 * straight away into the row list returned by getDataCollectionTable. The fetch runs only when the
 * bean is created, so later changes on the service are not seen while it lives.
 */
package gov.zenleza.ncct.cpcat.bean;

import gov.zenleza.ncct.cpcat.domain.DataCollectionRow;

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

@ManagedBean(name = "dataCollection")
@ApplicationScoped
public class DataCollection {
	
	private List<DataCollectionRow> dataCollectionRowList=new ArrayList<DataCollectionRow>();
		
	private String webServicesURL=null;
	private String webServicesContext=null;
	
	public List<DataCollectionRow> getDataCollectionTable() {
		return dataCollectionRowList;
	}
	
	/**
	 * Must first be created during a JSF request, since it reaches the bundle through the current
	 * FacesContext. An IOException in the fetch is only printed, so the bean is still built with
	 * whatever rows were read.
	 */
	public DataCollection(){
		FacesContext context = FacesContext.getCurrentInstance();
		ResourceBundle resourceBundle = context.getApplication().getResourceBundle(context, "msg");
		webServicesURL=resourceBundle.getString("WebServicesURL");
		webServicesContext=resourceBundle.getString("WebServicesContext");
		callWebService() ;
		System.out.println("dataCollectionRowList.size()=" + dataCollectionRowList.size());
	}

	/**
	 * Logs the call and treats every pair of rows as equal.
	 */
	public int sortByModel(DataCollectionRow row1, DataCollectionRow row2) {
		System.out.println("DataCollection.sortByModel(DataCollectionRow row1, DataCollectionRow row2)");
		return 0;
	}
	
	
	
    /*Call the web service to get the list of data collections */
  private void callWebService() {
	dataCollectionRowList.clear();
	String jsonInputLine;
	ObjectMapper mapper = new ObjectMapper();
	
	StringBuilder requestUrl=new StringBuilder(); 
	requestUrl.append(webServicesURL).append("/").append(webServicesContext).append("/dataCollections.json");
    URL url;
	BufferedReader in = null;
	try {
		url = new URL(requestUrl.toString());
	in = new BufferedReader( new InputStreamReader(url.openStream()));
	String inputLine=null;
	 jsonInputLine="";
    while ((inputLine = in.readLine()) != null) jsonInputLine=jsonInputLine+inputLine ;   
    
     JsonNode jsonNodeTree = mapper.readTree(jsonInputLine) ;
  // The rows are the children of the root's first child's first child. Other top-level members of
  // the response are ignored.
  JsonNode dataCollectionRowNodes=jsonNodeTree.iterator().next().iterator().next();    
     Iterator<JsonNode> dataCollectionRowNodesIterator = dataCollectionRowNodes.iterator();
     while(dataCollectionRowNodesIterator.hasNext() )    {
	      JsonNode dataCollectionNode= dataCollectionRowNodesIterator.next();
	      DataCollectionRow dataCollectionRow =mapper.readValue(dataCollectionNode,DataCollectionRow.class);
	      dataCollectionRowList.add(dataCollectionRow);       
	    }  
	} catch (IOException e) {		e.printStackTrace();	} finally {
		if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
	}
   
}
  

	
	/**
	 * Replaces the application-wide list with the caller's list, which getDataCollectionTable then
	 * returns as is.
	 */
	public void setDataCollectionRowList(List<DataCollectionRow> dataCollectionRowList) {
		this.dataCollectionRowList = dataCollectionRowList;
	}


}
