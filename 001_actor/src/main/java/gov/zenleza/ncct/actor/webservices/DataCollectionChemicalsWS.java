/*
 * Fetches the chemicals that belong to one data collection, either all at once or one page at a
 * time. Both public methods start from the same URL template: the unpaged form removes the
 * limit/offset segment, and the paged form fills it in. Each then calls callWebService and maps
 * the DataList.list rows onto DataCollectionChemical with Gson. Exceptions are printed, and a
 * failure in a public method yields null.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.service.chemicalgrid.DataCollectionChemical;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class DataCollectionChemicalsWS extends BaseWS {

	private static final String WS_KEY = "WebServiceDataCollectionChemicals";

	/**
	 * A null dataCollectionId makes getUrl throw a NullPointerException, which is caught here, so
	 * the method returns null.
	 */
	public List<DataCollectionChemical> getDataCollectionChemicalList(
			Integer dataCollectionId) {

		List<DataCollectionChemical> dataCollectionsList = null;
		String url = null;
		

		try {
			url = getUrl(dataCollectionId);
			String json = callWebService(url);
			dataCollectionsList = parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataCollectionsList;
	}

	/**
	 * For example, limit 100 and offset 200 request the rows from the 201st onward, at most 100 of
	 * them, if the service treats offset as a count of rows to skip.
	 */
	public List<DataCollectionChemical> getDataCollectionChemicalList(
			Integer dataCollectionId, Integer limit, Integer offset) {

		List<DataCollectionChemical> dataCollectionsList = null;
		String url = null;

		try {
			url = getUrl(dataCollectionId, limit, offset);

			String json = callWebService(url);
			dataCollectionsList = parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataCollectionsList;
	}

	/**
	 * Returns a fixed-size list view over the array, so add or remove on the result throws
	 * UnsupportedOperationException.
	 */
	private List<DataCollectionChemical> parseJson(String json) {

		DataCollectionChemical[] dataCollectionChemicalArray = null;

		try {

			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();

			/* Parse the String into a recognizable JSON tree model */
			JsonElement jsonElement = jsonParser.parse(json);

			if (jsonElement.isJsonObject()) {
				/* Take the root of this JSON tree value */
				JsonObject root = jsonElement.getAsJsonObject();

				// the result rows sit under DataList
				JsonObject data = root.getAsJsonObject("DataList");

				// the rows themselves are in the list array
				JsonArray jsonArray = data.getAsJsonArray("list");

				// map the rows onto the chemical objects
				dataCollectionChemicalArray = gson.fromJson(jsonArray,
						DataCollectionChemical[].class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// If parsing left the array null, this call throws a NullPointerException, and the public
		// caller's catch then returns null.
		return Arrays.asList(dataCollectionChemicalArray);
	}

	private String getUrl(Integer dataCollectionId) throws UnsupportedEncodingException {
		String url = super.getUrl(WS_KEY);
		// The id is filled in before the paging segment is removed, so both placeholders work on
		// the same template text.
		url = url.replaceFirst("<#dataCollectionId#>", dataCollectionId.toString());
		// without paging, drop the limit and offset parameters
		url = url.replaceFirst("&limit=<#limit#>&offset=<#offset#>", "");
		return url;
	}

	private String getUrl(Integer dataCollectionId, Integer limit,
			Integer offset) throws UnsupportedEncodingException {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#dataCollectionId#>", dataCollectionId.toString());
		// Assuming the segment shown above, limit 100 and offset 200 turn it into
		// "&limit=100&offset=200".
		url = url.replaceFirst("<#limit#>", limit.toString());
		url = url.replaceFirst("<#offset#>", offset.toString());
		return url;
	}

	public static void main(String[] args) {
		
		// Because ws is null, setting it as the override keeps the configured template in use.
		String ws = null;

		DataCollectionChemicalsWS dataCollectionChemicalsWS = new DataCollectionChemicalsWS();
		dataCollectionChemicalsWS.setTesting(true);
		dataCollectionChemicalsWS.setDebug(true);
		dataCollectionChemicalsWS.setWebServiceUrlOverride(ws);

		List<DataCollectionChemical> l = dataCollectionChemicalsWS.getDataCollectionChemicalList(1488);

		System.out.println("l.size()=" + l.size());
		// Math.min caps the printout at 10 rows even when the list is longer.
		for (int i = 0; i < Math.min(10, l.size()); i++) {
			System.out.println(l.get(i));
		}
	}
}
