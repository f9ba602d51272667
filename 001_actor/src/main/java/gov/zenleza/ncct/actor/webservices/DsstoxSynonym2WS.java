/*
 * Fetches the synonyms of one chemical from a web service, looked up by CAS registry number or by
 * gsid. Each getSynonyms overload checks for null and fills the WS_KEY template, putting the name
 * into <#param#> and the value into <#paramVal#>. The reply goes to parseJson, which maps
 * root.DataList.list to an array. The array is copied into a fresh ArrayList, so callers get a
 * list they can change. The main method and the two test01 overloads print the synonyms for one
 * CAS number and one gsid.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.DsstoxSynonym2;
import gov.zenleza.ncct.actor.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *	Gets dsstox synonym 2 data.
 *
 */
public class DsstoxSynonym2WS extends BaseWS {

	private static final String WS_KEY = "WebServiceDsstoxSynonym2";
	
	/**
	 * Any failure after the null check is printed and the list is returned as built so far. It is
	 * empty, because addAll is the last step.
	 */
	public List<DsstoxSynonym2> getSynonyms(String casrn) {
		Util.println(this.debug, "casrn=" + casrn);
		List<DsstoxSynonym2> l = new ArrayList<DsstoxSynonym2>();
		if(casrn == null) {
			throw new IllegalArgumentException("casrn cannot be null");
		}
		try {
			String url = getUrl(casrn);
			String json = callWebService(url);
			// When parseJson yields null, the wrap throws and the catch below leaves l empty.
			l.addAll(Arrays.asList(parseJson(json)));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return l;
	}

	/**
	 * Same flow as the CAS-number form, with the gsid written into the URL as plain digits.
	 */
	public List<DsstoxSynonym2> getSynonyms(Integer gsid) {
		Util.println(this.debug, "gsid=" + gsid);
		List<DsstoxSynonym2> l = new ArrayList<DsstoxSynonym2>();
		if(gsid == null) {
			throw new IllegalArgumentException("gsid cannot be null");
		}
		try {
			String url = getUrl(gsid);
			String json = callWebService(url);
			l.addAll(Arrays.asList(parseJson(json)));
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
		return l;
	}
	
	/**
	 * Returns null when the root is not a JSON object or parsing fails; on failure the raw reply
	 * is also printed.
	 */
	private DsstoxSynonym2[] parseJson(String json) {
		DsstoxSynonym2[] dsstoxSynonym2Array = null;
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();
	        	JsonObject data = root.getAsJsonObject("DataList");
	        	JsonArray jsonArray = data.getAsJsonArray("list");
	        	dsstoxSynonym2Array = gson.fromJson(jsonArray, DsstoxSynonym2[].class);
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
			Util.println(false, "json=\n" + json);
		}
		return dsstoxSynonym2Array;
	}
	
	@Override
	protected String getUrl(String casrn) {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#param#>", "casrn");
		try {
			// The CAS number is URL-encoded; "50-00-0" passes through unchanged because digits and
			// hyphens need no escaping.
			url = url.replaceFirst("<#paramVal#>", "" + URLEncoder.encode(casrn, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}
	
	protected String getUrl(Integer gsid) {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#param#>", "gsid");
		url = url.replaceFirst("<#paramVal#>", "" + gsid);
		return url;
	}
	public static void main(String[] args) {
				
		DsstoxSynonym2WS dsstoxSynonym2WS = new DsstoxSynonym2WS();
		dsstoxSynonym2WS.setTesting(true);
		dsstoxSynonym2WS.setDebug(true);

		// The String argument selects the CAS-number overload and the Integer argument the gsid
		// overload.
		test01(dsstoxSynonym2WS, "50-00-0");
		test01(dsstoxSynonym2WS, new Integer(20182));
	}

	private static void test01(DsstoxSynonym2WS dsstoxSynonym2WS, Integer gsid) {
		List<DsstoxSynonym2> l;
		l = dsstoxSynonym2WS.getSynonyms(gsid);
		for(DsstoxSynonym2 dsstoxSynonym2: l) {
			System.out.println(dsstoxSynonym2);
		}			
	}

	private static void test01(DsstoxSynonym2WS dsstoxSynonym2WS, String casrn) {
		List<DsstoxSynonym2> l;
		l = dsstoxSynonym2WS.getSynonyms(casrn);
		for(DsstoxSynonym2 dsstoxSynonym2: l) {
			System.out.println(dsstoxSynonym2);
		}				
	}
}
