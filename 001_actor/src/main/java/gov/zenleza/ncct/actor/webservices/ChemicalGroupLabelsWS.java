package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.ChemicalGroupLabel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class ChemicalGroupLabelsWS extends BaseWS {

	private static final String WS_KEY = "WebServiceChemicalGroupLabels";

	/**
	 * UnsupportedEncodingException is a subclass of IOException, so its catch must come first or
	 * the code will not compile. Both are swallowed without output, while other exceptions are
	 * printed. Every failure returns null.
	 */
	public List<ChemicalGroupLabel> getChemicalGroupLabels() {

		List<ChemicalGroupLabel> labels = null;

		try {
			String url = getUrl(WS_KEY);
			String json = callWebService(url);
			labels = parseJson(json);
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}

		return labels;
	}

	/**
	 * Only DataList.list of a JSON-object body is mapped. The result is a fixed-size list backed
	 * by the parsed array.
	 */
	private List<ChemicalGroupLabel> parseJson(String json) {
		
		ChemicalGroupLabel[] chemicalGroupLabelArray = null;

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
	
				// map the rows onto the label objects
				chemicalGroupLabelArray = gson.fromJson(jsonArray,
						ChemicalGroupLabel[].class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return Arrays.asList(chemicalGroupLabelArray);
	}
	
	public static void main(String[] args) {

		ChemicalGroupLabelsWS ws = new ChemicalGroupLabelsWS();
		ws.setDebug(true);

		List<ChemicalGroupLabel> l = ws.getChemicalGroupLabels();

		System.out.println("l.size()=" + l.size());
	}
}
