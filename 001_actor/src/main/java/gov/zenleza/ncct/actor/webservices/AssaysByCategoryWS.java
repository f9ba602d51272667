package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.service.assaycategories.AssaysByCategoryRow;

import java.util.Arrays;
import java.util.List;

/**
 * Fetches the whole assay-by-category list. The configured URL is used as is, with no placeholders
 * filled.
 */
public class AssaysByCategoryWS extends BaseWS {

	private static final String WS_KEY = "WebServiceAssaysByCategory";

	/**
	 * Returns null when the request fails.
	 */
	public List<AssaysByCategoryRow> getAssaysByCategoryList() {

		List<AssaysByCategoryRow> assaysByCategoryList = null;
		String url = null;

		try {
			url = getUrl(WS_KEY);
			String json = callWebService(url);
			assaysByCategoryList = parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return assaysByCategoryList;
	}

	/**
	 * Only DataList.list of a JSON-object body is mapped. The result is a fixed-size list backed
	 * by the parsed array.
	 */
	private List<AssaysByCategoryRow> parseJson(String json) {

		AssaysByCategoryRow[] assaysByCategoryRowArray = null;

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

				// map the rows onto the row objects
				assaysByCategoryRowArray = gson.fromJson(jsonArray,
						AssaysByCategoryRow[].class);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return Arrays.asList(assaysByCategoryRowArray);
	}

	public static void main(String[] args) {

		AssaysByCategoryWS assaysByCategoryWS = new AssaysByCategoryWS();
		assaysByCategoryWS.setDebug(true);

		List<AssaysByCategoryRow> l = assaysByCategoryWS.getAssaysByCategoryList();

		System.out.println("l.size()=" + l.size());
	}
}
