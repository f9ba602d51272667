/*
 * Fetches one generic chemical search result row from a web service, looked up by generic chemical
 * id or by CAS number. Each public method first stores the matching key in the WS_KEY field, and
 * the getUrl helpers read that field to pick the URL template, so the assignment must come before
 * getUrl. parseJson maps the reply's single "DataRow" object to a GenChemSearchResultRow. The main
 * method runs one lookup of each kind.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.GenChemSearchResultRow;

/**
 *	Gets genChemSearchResultsWS data.
 *
 */
public class GenChemSearchResultsWS extends BaseWS {

	/**
	 * Set by each public lookup before the URL is built; null until the first lookup.
	 */
	private String WS_KEY;
	private static final String WS_KEY_GCID = "WebServiceGenChemSearchResultsGCID";
	private static final String WS_KEY_CASRN = "WebServiceGenChemSearchResultsCASRN";
			
	/**
	 * A null id throws at once; later failures print the trace and return null.
	 */
	public GenChemSearchResultRow getGenChemSearchResultRow(Long genericChemicalId) {
		GenChemSearchResultRow genChemSearchResultRow = null;
		if(genericChemicalId == null) {
			throw new IllegalArgumentException ("genericChemicalId cannot be null");
		}
		// Must come before getUrl, which reads this field to choose the id template.
		WS_KEY = WS_KEY_GCID;
		try {
			String url = getUrl(genericChemicalId);
			String json = callWebService(url);
			genChemSearchResultRow = parseJson(json);
		} catch(Exception ex) {
			ex.printStackTrace();				
		}
		return genChemSearchResultRow;		
	}
	
	public GenChemSearchResultRow getGenChemSearchResultRow(String casrn) {
		GenChemSearchResultRow genChemSearchResultRow = null;
		if(casrn == null) {
			throw new IllegalArgumentException ("casrn cannot be null");
		}
		WS_KEY = WS_KEY_CASRN;
		try {
			String url = getUrl(casrn);
			String json = callWebService(url);
			genChemSearchResultRow = parseJson(json);
		} catch(Exception ex) {
			ex.printStackTrace();				
		}
		return genChemSearchResultRow;		
	}
	
	private GenChemSearchResultRow parseJson(String json) {
		// An empty row is returned when the root is not a JSON object.
		GenChemSearchResultRow genChemSearchResultRow = new GenChemSearchResultRow();
		
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();
	        	JsonObject data = root.getAsJsonObject("DataRow");
	        	genChemSearchResultRow = gson.fromJson(data, GenChemSearchResultRow.class);
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return genChemSearchResultRow;		
	}
	
	@Override
	protected String getUrl(String casrn) {
		String url = super.getUrl(WS_KEY);
		// The CAS number goes into the <#casrn#> placeholder exactly as given.
		url = url.replaceFirst("<#casrn#>", casrn);
		return url;
	}
	private String getUrl(Long genericChemicalId) {
		String url = super.getUrl(WS_KEY);
		// A Long of 474763 becomes "474763" through string concatenation.
		url = url.replaceFirst("<#genericChemicalId#>", "" + genericChemicalId);
		return url;
	}
	
	public static void main(String[] args) {
				
		GenChemSearchResultsWS ws = new GenChemSearchResultsWS();
		ws.setTesting(true);
		ws.setDebug(true);		
		GenChemSearchResultRow  genChemSearchResultRow; 
		genChemSearchResultRow = ws.getGenChemSearchResultRow("80-05-7");
		System.out.println(genChemSearchResultRow);
		
		genChemSearchResultRow = ws.getGenChemSearchResultRow(new Long(474763));
		System.out.println(genChemSearchResultRow);
	}

}
