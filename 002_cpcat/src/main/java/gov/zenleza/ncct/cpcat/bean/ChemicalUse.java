/*
 * Looks up one chemical by CASRN for the current session. myAction takes the casrn request
 * parameter and fills two row lists, chemical uses and chemical products, from the web service,
 * and the getters expose them to the view. Both request URLs are built from the WebServicesURL and
 * WebServicesContext entries of the msg bundle, which the constructor reads once. The chemical
 * name and image URL are derived on each get from the stored casrn and the first use row.
 */
package gov.zenleza.ncct.cpcat.bean;

import gov.zenleza.ncct.cpcat.domain.ChemicalProductRow;
import gov.zenleza.ncct.cpcat.domain.ChemicalUseRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

@ManagedBean(name = "chemicalUseBean")
@SessionScoped
public class ChemicalUse {

	private String casrn=null;
	private String imageURL;
	private String chemicalName;
	private List<ChemicalUseRow> chemicalUseRowList=new ArrayList<ChemicalUseRow>();
	private List<ChemicalProductRow> chemicalProductRowList=new ArrayList<ChemicalProductRow>();
	private String webServicesURL=null;
	private String webServicesContext=null;
	
	public ChemicalUse(){
		FacesContext context = FacesContext.getCurrentInstance();
		ResourceBundle resourceBundle = context.getApplication().getResourceBundle(context, "msg");
		webServicesURL=resourceBundle.getString("WebServicesURL");
		webServicesContext=resourceBundle.getString("WebServicesContext");
	}


	
public void myAction (){

	Map<String,String> params =
	FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();

	// A request without this parameter sets casrn to null. isRenderHelpMessage then reports true,
	// and encodePathSegment turns the null into the text null inside the URLs.
	casrn  =  params.get("casrn");  

	// Each call clears its own list before filling it, so rows from an earlier CASRN never remain.
	// The use list must be loaded for getChemicalName to find a first row.
	callWebService() ;
	callWebServiceProduct();
}



/*Call the web service to get the chemical use rows for the casrn */
private void callWebService() {
	chemicalUseRowList.clear();
	String jsonInputLine;
	ObjectMapper mapper = new ObjectMapper();
	
	StringBuilder requestUrl=new StringBuilder(); 
	requestUrl.append(webServicesURL).append("/").append(webServicesContext).append("/chemical/use/").append(encodePathSegment(casrn)).append(".json");
	System.out.println("requestUrl=" + requestUrl); 
    URL url;
	BufferedReader in = null;
	// On an IOException the stack trace is printed and the list keeps only the rows added before
	// the failure, possibly none.
	try {
		url = new URL(requestUrl.toString());
	in = new BufferedReader( new InputStreamReader(url.openStream()));
	String inputLine=null;
	 // Lines are joined with no separator. JSON line breaks are only whitespace between tokens, so
	 // parsing is unaffected.
	 jsonInputLine="";
    while ((inputLine = in.readLine()) != null) jsonInputLine=jsonInputLine+inputLine ;   

     JsonNode jsonNodeTree = mapper.readTree(jsonInputLine) ;
	 // The rows are the children of the root's first child's first child. So
	 // {"x":{"rows":[r1,r2]}} yields r1 and r2, and any other top-level members are ignored.
	 JsonNode chemicalUseRowNodes=jsonNodeTree.iterator().next().iterator().next();    
	    Iterator<JsonNode> chemicalUseRowNodesIterator = chemicalUseRowNodes.iterator();
	    while(chemicalUseRowNodesIterator.hasNext() )    {
	      JsonNode chemicalUseRowNode = chemicalUseRowNodesIterator.next();
	     ChemicalUseRow chemicalUseRow =mapper.readValue(chemicalUseRowNode,ChemicalUseRow.class);
	      chemicalUseRowList.add(chemicalUseRow);       
	    }  
	} catch (IOException e) {		e.printStackTrace();	} finally {
		if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
	}
    
}


	
	/*Call the web service to get the chemical product rows for the casrn */
	private void callWebServiceProduct() {
		chemicalProductRowList.clear();
		String jsonInputLine;
		ObjectMapper mapper = new ObjectMapper();
		
		StringBuilder requestUrl=new StringBuilder(); 
		requestUrl.append(webServicesURL).append("/").append(webServicesContext).append("/chemical/product/").append(encodePathSegment(casrn)).append(".json");
		System.out.println("requestUrl=" + requestUrl); 
	    URL url;
		BufferedReader in = null;
		try {
			url = new URL(requestUrl.toString());
		in = new BufferedReader( new InputStreamReader(url.openStream()));
		String inputLine=null;
		 jsonInputLine="";
	    while ((inputLine = in.readLine()) != null) jsonInputLine=jsonInputLine+inputLine ;   

	     JsonNode jsonNodeTree = mapper.readTree(jsonInputLine) ;
		 JsonNode chemicalProductRowNodes=jsonNodeTree.iterator().next().iterator().next();    
		    Iterator<JsonNode> chemicalProductRowNodesIterator = chemicalProductRowNodes.iterator();
		    while(chemicalProductRowNodesIterator.hasNext() )    {
		      JsonNode chemicalProductRowNode = chemicalProductRowNodesIterator.next();
		     ChemicalProductRow chemicalProductRow =mapper.readValue(chemicalProductRowNode,
		    		 ChemicalProductRow.class);
		      chemicalProductRowList.add(chemicalProductRow);       
		    }  
		} catch (IOException e) {		e.printStackTrace();	} finally {
			if (in != null) try { in.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	
	
	
	public String getCasrn() {
		return casrn;
	}

	public List<ChemicalUseRow> getChemicalUseRowList() {
		return chemicalUseRowList;
	}



public String getImageURL() {
	// Rebuilt from the current casrn on every call. It uses the base URL only, with no context
	// segment, and requests a 250 by 250 image.
	imageURL=webServicesURL + "/actor/chemical/" + encodePathSegment(casrn) + "/image?width=250&height=250";
	return imageURL;
}

private static String encodePathSegment(String value) {
	try {
		// URLEncoder applies form encoding, where a space becomes +. A literal + is already
		// encoded as %2B, so replacing + with %20 rewrites only spaces: a b+c becomes a+b%2Bc,
		// then a%20b%2Bc.
		return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
	} catch (UnsupportedEncodingException e) {
		throw new IllegalStateException(e);
	}
}
	

public String getChemicalName() {
	try{
	 // Before any use row is loaded, get(0) throws and the catch yields an empty name.
	 chemicalName=chemicalUseRowList.get(0).getChemicalName();
	}catch (Exception e){
		chemicalName="";
	}
	return chemicalName;
}

	public List<ChemicalProductRow> getChemicalProductRowList() {
		return chemicalProductRowList;
	}

	public boolean isRenderHelpMessage(){
		// The setter ignores its argument, so a view writing the property back cannot change the
		// flag; only casrn decides it.
		if (casrn==null){return true;}else{return false;}	
	}public void setRenderHelpMessage(boolean renderHelpMessage){}

	
	
	
}
