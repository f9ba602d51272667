/*
 * Fetches CAS table rows from a web service, either in one unpaged call or one page at a time, and
 * maps the JSON reply to CasTable objects. Both paths start from the same URL looked up for
 * WS_KEY. The overridden getUrl strips the limit and offset query for the unpaged call, while the
 * private getUrl fills the <#limit#> and <#offset#> placeholders. parseJson reads replies from
 * root.DataList.list. The main method fetches a single page of ten rows from offset 0 and prints
 * memory use, elapsed time and each row.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.CasTable;
import gov.zenleza.ncct.actor.utils.Memory;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.time.StopWatch;

/**
 *	Gets DsstoxCasTable data.
 *
 */
public class DsstoxCasTableWS extends BaseWS {

	private static final String WS_KEY = "WebServiceDsstoxCasTableList";
	
	/**
	 * On any exception the stack trace is printed and the empty list created at the start is
	 * returned, whereas the paged form returns null.
	 */
	public List<CasTable> getCasTableList() {
		List<CasTable> casTableList = new ArrayList<CasTable>();
		try {
			// This call resolves to the override below, so the paging placeholders are removed
			// from the URL.
			String url = getUrl(WS_KEY);
			String json = callWebService(url);
			
			casTableList = parseJson(json);
			Util.println(debug, "casTableList.size()=" + casTableList.size());
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return casTableList;
	}	
	/**
	 * Fetches one page of rows, or null when it cannot be read. Both limit and offset must be
	 * non-null because toString is called on each. For example, limit 10 and offset 20 put 10 and
	 * 20 into the URL.
	 */
	public List<CasTable> getCasTableList(Integer limit, Integer offset) {
		List<CasTable> casTableList = new ArrayList<CasTable>();
		try {
			String url = getUrl(limit, offset);
			String json = callWebService(url);			

			casTableList = parseJson(json);
			Util.println(debug, "casTableList.size()=" + casTableList.size());

		} catch(Exception ex) {
			ex.printStackTrace();
			casTableList = null;
		}
		
		return casTableList;
	}
	

	/**
	 * Uses the same root.DataList.list layout as the other list services; a root that is not a
	 * JSON object leaves the array null.
	 */
	private List<CasTable> parseJson(String json) {
				
		CasTable[] casTableArray = null;
		
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();

	        	JsonObject data = root.getAsJsonObject("DataList");
	        	JsonArray jsonArray = data.getAsJsonArray("list");
	        	casTableArray = gson.fromJson(jsonArray, CasTable[].class);
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return Arrays.asList(casTableArray);		
	}
		
	@Override
	public String getUrl(String wsKey) {
		// the configured URL carries paging placeholders; drop them for the unpaged call
		String url = super.getUrl(wsKey);
		// replaceFirst takes a regex, so the question mark is escaped. The pattern matches only
		// the exact text "?limit=<#limit#>&offset=<#offset#>"; any other URL comes back unchanged.
		url = url.replaceFirst("\\?limit=<#limit#>&offset=<#offset#>","");
		return url;
	}
	private String getUrl(Integer limit, Integer offset) {
		// Calls super.getUrl directly so the placeholders survive to be filled here, instead of
		// being stripped by the override.
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#limit#>", limit.toString());
		url = url.replaceFirst("<#offset#>", offset.toString());
		return url;
	}
	
	public static void main(String[] args) {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		
		System.out.println(Memory.getMemory());
		
		DsstoxCasTableWS ws = new DsstoxCasTableWS();
		ws.setDebug(true);
		List<CasTable> l;
		List<CasTable> all = new ArrayList<CasTable>();
		int size = 10;
		int i=0; 
		l = null;
		int limit = size;
		// With i at 0 the offset is 0, so this requests rows 0 through 9.
		int offset = size * i ;
		l = ws.getCasTableList(limit, offset);
		all.addAll(l);
		System.out.println("l.size()=" + l.size());
		System.out.println(Memory.getMemory());
		i++;
		l = null;

		System.out.println("all.size()=" + all.size());
		System.out.println(Memory.getMemory());

		stopWatch.stop();
		System.out.println("stopWatch=" + stopWatch);
		
		for(CasTable casTable: all) {
			System.out.println(casTable);
		}
	}
}
