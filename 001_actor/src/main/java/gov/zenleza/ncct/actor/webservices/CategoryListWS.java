package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.service.assaycategories.CategoryRow;

import java.util.Arrays;
import java.util.List;

/**
 * Fetches the whole category list from the configured URL, used as is.
 */
public class CategoryListWS extends BaseWS {

	private static final String WS_KEY = "WebServiceCategoriesList";

	/**
	 * Returns null when the request fails.
	 */
	public List<CategoryRow> getCategoryList() {

		List<CategoryRow> categoryList = null;
		String url = null;

		try {
			url = getUrl(WS_KEY);
			String json = callWebService(url);
			categoryList = parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return categoryList;
	}

	/**
	 * Only DataList.list of a JSON-object body is mapped. The result is a fixed-size list backed
	 * by the parsed array.
	 */
	private List<CategoryRow> parseJson(String json) {

		CategoryRow[] categoryRowArray = null;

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
				categoryRowArray = gson.fromJson(jsonArray,
						CategoryRow[].class);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return Arrays.asList(categoryRowArray);
	}

	public static void main(String[] args) {

		CategoryListWS categoryListWS = new CategoryListWS();
		List<CategoryRow> l = categoryListWS.getCategoryList();

		for (CategoryRow r : l)
			System.out.println(r);

		System.out.println("l.size()=" + l.size());
	}
}
