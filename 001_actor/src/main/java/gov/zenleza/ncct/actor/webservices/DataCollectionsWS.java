/*
 * Fetches the list of data collections from a web service and turns the JSON reply into
 * DataCollectionRow objects. getDataCollections looks up the URL for WS_KEY through the base
 * class, calls the service, and hands the reply text to parseJson. parseJson expects a root object
 * whose "DataList" member holds a "list" array. Both main methods set testing mode, run one fetch
 * and print the count; mainOLD first loads a trust store and sets a URL override.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.DataCollectionRow;
import gov.zenleza.ncct.actor.utils.SSLClasspathTrustStoreLoader;

import java.util.Arrays;
import java.util.List;

public class DataCollectionsWS extends BaseWS {	

	/**
	 * Key passed to the base class to look up this service's URL.
	 */
	private static final String WS_KEY = "WebServiceDataCollections";
	
	
	/**
	 * Returns null if any step throws, because the variable starts as null and is replaced only
	 * after parsing succeeds.
	 */
	public List<DataCollectionRow> getDataCollections() {
		List<DataCollectionRow> dataCollections = null;
		String url = null;
		try {
			url = getUrl(WS_KEY);
			
			String json = callWebService(url);
			dataCollections = parseJson(json);
						
		} catch(Exception ex) {
		}
		return dataCollections;
	}

	
	/**
	 * Reads root.DataList.list and maps each array element to one DataCollectionRow through Gson.
	 */
	private List<DataCollectionRow> parseJson(String json) {
				
		DataCollectionRow[] dataCollectionRowArray = null;
		
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        // A reply whose root is not a JSON object leaves the array null.
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();
	        	
	        	JsonObject data = root.getAsJsonObject("DataList");
	        	
	        	JsonArray jsonArray = data.getAsJsonArray("list");
	        	
	        	dataCollectionRowArray = gson.fromJson(jsonArray, DataCollectionRow[].class);
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return Arrays.asList(dataCollectionRowArray);		
	}

	
	public static void main(String[] args) {
		DataCollectionsWS dataCollectionsWS = new DataCollectionsWS();
		
		dataCollectionsWS.setTesting(true);
		List<DataCollectionRow> l = dataCollectionsWS.getDataCollections();
				
		System.out.println("l.size()=" + l.size());					
	}
	public static void mainOLD(String[] args) {
		boolean loadTrustStore = true;
		if(loadTrustStore) {
			SSLClasspathTrustStoreLoader sslTrustStoreLoader = new SSLClasspathTrustStoreLoader();
			try {
				sslTrustStoreLoader.setTrustStore("/Users/jdoe/repos/actor2/new.actorws.jks", "<truststore-password>");
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		DataCollectionsWS dataCollectionsWS = new DataCollectionsWS();
		
		dataCollectionsWS.setTesting(true);
		dataCollectionsWS.setWebServiceUrlOverride("https://actorws.zenleza.gov/actorws/actor/2015q3/dataCollections.json");
		List<DataCollectionRow> l = dataCollectionsWS.getDataCollections();
				
		System.out.println("l.size()=" + l.size());					
	}

}
