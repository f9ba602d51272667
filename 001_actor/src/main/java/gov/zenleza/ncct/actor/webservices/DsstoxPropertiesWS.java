/*
 * Fetches the DSSTox properties of one chemical from a web service, looked up either by InChIKey
 * or by gsid. Both lookups fill the same URL template from WS_KEY: <#param#> gets the parameter
 * name and <#paramVal#> its value. parseJson then reads the single "DataRow" object rather than a
 * list. The main method runs one lookup of each kind.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.DsstoxProperties2;
import gov.zenleza.ncct.actor.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *	Gets DsstoxProperties data.
 *
 */
public class DsstoxPropertiesWS extends BaseWS {

	private static final String WS_KEY = "WebServiceDsstoxProperties";
			
	/**
	 * A null key throws before any call is made; any later failure is printed and null is
	 * returned.
	 */
	public DsstoxProperties2 getProperties(String inchiKey) {
		DsstoxProperties2 dsstoxProperties = null;
		if(inchiKey == null) {
			throw new IllegalArgumentException ("inchiKey cannot be null");
		}
		try {
			Util.println(debug, "inchiKey=" + inchiKey);
			String url = getUrl(inchiKey);
			Util.println(debug, "url=" + url);
			String json = callWebService(url);
			
			dsstoxProperties = parseJson(json);
			Util.println(debug, "dsstoxProperties=" + dsstoxProperties);
			
		} catch(Exception ex) {
			ex.printStackTrace();				
		}
		return dsstoxProperties;
	}
	
	/**
	 * Same flow as the InChIKey form; the Integer is unboxed when passed to getUrl(int).
	 */
	public DsstoxProperties2 getProperties(Integer gsid) {
		Util.println(debug, "gsid=" + gsid);
		DsstoxProperties2 dsstoxProperties = null;
		if(gsid == null) {
			throw new IllegalArgumentException("gsid cannot be null");
		}
		try {
			String url = getUrl(gsid);
			String json = callWebService(url);	
			dsstoxProperties = parseJson(json);
		} catch(Exception ex) {
			ex.printStackTrace();		
		}
		return dsstoxProperties;
	}
	
	
	private DsstoxProperties2 parseJson(String json) {
		// Starts from an empty object, so a reply whose root is not a JSON object yields an empty
		// DsstoxProperties2 rather than null.
		DsstoxProperties2 dsstoxProperties = new DsstoxProperties2();
		
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();
	        	JsonObject data = root.getAsJsonObject("DataRow");
	        	dsstoxProperties = gson.fromJson(data, DsstoxProperties2.class);
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return dsstoxProperties;		
	}
	
	@Override
	protected String getUrl(String inchiKey) {
		String url = super.getUrl(WS_KEY);
		// The parameter name fills <#param#>, which lets one template serve both the InChIKey and
		// gsid lookups.
		url = url.replaceFirst("<#param#>", "inchiKey");
		try {
			// The key is URL-encoded because it is placed inside a URL. UTF-8 is a charset every
			// Java platform must support, so the catch is not expected to run.
			url = url.replaceFirst("<#paramVal#>",  URLEncoder.encode(inchiKey, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}
	protected String getUrl(int gsid) {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#param#>", "gsid");
		// A gsid of 20010 becomes the text "20010"; digits need no encoding.
		url = url.replaceFirst("<#paramVal#>",  "" + gsid);
		return url;
	}

	public static void main(String[] args) {
		DsstoxPropertiesWS ws = new DsstoxPropertiesWS();
		ws.setDebug(true);
		DsstoxProperties2 dp2 = ws.getProperties(new Integer(20010));
		System.out.println(dp2);
		
		dp2 = ws.getProperties("PXAJQJMDEXJWFB-UHFFFAOYSA-N");
		System.out.println(dp2);
	}
}
