/*
 * Looks up a single chemical record from a configured web service, either by CAS registry number
 * or by integer generic chemical id. Each lookup fills the <#param#> and <#paramVal#> placeholders
 * of the URL template, fetches the body through the inherited callWebService, and maps the reply's
 * DataRow object onto ActorChemicalInfo with Gson. A null argument throws IllegalArgumentException
 * before any request, while failures during fetching or parsing are printed and turn into a null
 * result.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.ActorChemicalInfo;
import gov.zenleza.ncct.actor.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActorChemicalInfoWS extends BaseWS {

	/**
	 * Config key for the URL template that both lookups share; a non-null webServiceUrlOverride in
	 * BaseWS replaces it.
	 */
	private static final String WS_KEY = "WebServiceActorChemicalInfo";

	public ActorChemicalInfo getChemicalInfo(String casrn) {

		Util.println(debug, new StringBuilder("casrn=").append(casrn)
				.toString());

		if (casrn == null)
			throw new IllegalArgumentException("casrn cannot be null");

		try {
			// Any exception from building the URL, fetching or parsing is caught below, so callers
			// get null instead.
			String url = getUrl(casrn);
			String json = callWebService(url);
			// parseJson returns null when the reply's root is not a JSON object.
			return parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public ActorChemicalInfo getChemicalInfo(Integer gcid) {

		Util.println(debug, new StringBuilder("gcid=").append(gcid).toString());

		if (gcid == null)
			throw new IllegalArgumentException("gsid cannot be null");

		try {
			String url = getUrl(gcid);
			String json = callWebService(url);
			return parseJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	private ActorChemicalInfo parseJson(String json) {
		ActorChemicalInfo actorChemicalInfo = null;
		try {

			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();

			/* Parse the String into a recognizable JSON tree model */
			JsonElement jsonElement = jsonParser.parse(json);

			// A root that is an array or a primitive leaves the result null.
			if (jsonElement.isJsonObject()) {
				/* Take the root of this JSON tree value */
				JsonObject root = jsonElement.getAsJsonObject();

				// the single result row sits under DataRow
				JsonObject data = root.getAsJsonObject("DataRow");

				// map the row onto the domain object
				actorChemicalInfo = gson.fromJson(data,
						ActorChemicalInfo.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return actorChemicalInfo;
	}

	@Override
	protected String getUrl(String casrn) {
		String url = super.getUrl(WS_KEY);
		// replaceFirst reads its first argument as a regex, but "<#param#>" holds no
		// metacharacters, so it matches literally.
		url = url.replaceFirst("<#param#>", "casrn");
		try {
			// UTF-8 URL encoding escapes spaces and reserved characters; "50-00-0" passes through
			// unchanged. If encoding throws, the <#paramVal#> placeholder stays in the URL.
			url = url.replaceFirst("<#paramVal#>", "" + URLEncoder.encode(casrn, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url;
	}

	protected String getUrl(Integer gcid) {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#param#>", "genericChemicalId");
		// An Integer needs no encoding, so 474763 is inserted as the text "474763".
		url = url.replaceFirst("<#paramVal#>", "" + gcid);
		return url;
	}

	public static void main(String[] args) {

		ActorChemicalInfoWS ws = new ActorChemicalInfoWS();

		ws.setTesting(true);
		ws.setDebug(true);

		ActorChemicalInfo actorChemicalInfo = ws
				.getChemicalInfo("50-00-0");
		System.out.println(actorChemicalInfo);

		actorChemicalInfo = ws.getChemicalInfo("84776-26-1");
		System.out.println(actorChemicalInfo);

		actorChemicalInfo = ws.getChemicalInfo(474763);
		System.out.println(actorChemicalInfo);
	}
}
