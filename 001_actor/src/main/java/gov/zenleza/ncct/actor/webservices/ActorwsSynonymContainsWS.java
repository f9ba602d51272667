/*
 * Queries a synonym search service in two modes: a count request that gives how many records
 * contain the query, and a paged request that returns the matching gsid values. Each mode takes
 * its own URL template from config, fills its placeholders with the URL-encoded query and the
 * paging values, calls the inherited callWebService, and parses the reply with the PrimeFaces JSON
 * classes. Errors are printed and produce null instead of propagating. Limit and offset are passed
 * straight through, so stepping across all results is up to the caller.
 */
package gov.zenleza.ncct.actor.webservices;

import gov.zenleza.ncct.actor.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.primefaces.json.JSONArray;
import org.primefaces.json.JSONException;
import org.primefaces.json.JSONObject;

/**
 * Searches synonyms containing a query string. The count URL returns only the
 * number of matching records; the contains URL pages through the matching
 * gsids using limit and offset.
 */
public class ActorwsSynonymContainsWS extends BaseWS {

    private static final String WS_COUNT_KEY = "WebServiceActorwsSynonymContainsCount";
    private static final String WS_CONTAINS_KEY = "WebServiceActorwsSynonymContains";

    /**
     * Returns null if building the URL or fetching fails; parseCountJson also returns null on a
     * JSONException.
     */
    public Integer getCount(String query) {
        Integer count = null;

        try {
            String url = getCountUrl(query);
            String json = callWebService(url);
            count = parseCountJson(json);
            Util.println(debug, new StringBuilder("count=").append(count)
                    .toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Util.println(debug, new StringBuilder("query=").append(query)
                .append(" count=").append(count).toString());

        return count;
    }

    /**
     * A null limit or offset makes getSearchUrl throw a NullPointerException, which is caught
     * here, so the result is null.
     */
    public int[] getGsids(String query, Integer limit, Integer offset) {

        int[] gsids = null;

        try {
            String url = getSearchUrl(query, limit, offset);
            String json = callWebService(url);
            gsids = parseSearchJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // gsids can still be null here, hence the ternary guard before reading its length.
        Util.println(debug, new StringBuilder("query=").append(query)
                .append(" limit=").append(limit).append(" offset=")
                .append(offset).append(" gsids.length=").append(gsids == null ? "null" : String.valueOf(gsids.length))
                .toString());

        return gsids;
    }

    private Integer parseCountJson(String json) {

        Util.println(debug, json);

        Integer r = null;

        try {
            JSONObject obj = new JSONObject(json);
            JSONObject dataRow = obj.getJSONObject("DataRow");
            // Expects a reply shaped like {"DataRow":{"count":N}}; getInt is auto-boxed into the
            // Integer result.
            r = dataRow.getInt("count");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return r;
    }

    private int[] parseSearchJson(String json) {

        int[] gsids=null;
        
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jSONArray = obj.getJSONObject("DataList").getJSONArray("list");
            // The array is sized from DataList.count, not from the list length. For example, count
            // 3 with three rows yields {g0,g1,g2}. If the list holds fewer rows than count, the
            // failing getJSONObject is caught below and the array comes back with its remaining
            // slots left at 0.
            int count = obj.getJSONObject("DataList").getInt("count");
            
            gsids = new int[count];
            
            for (int i = 0; i < count; i++) {
                int gsid = jSONArray.getJSONObject(i).getInt("gsid");
                gsids[i] = gsid;
                Util.println(false, "gsids["+i+"]="+gsids[i]);
            }
            
            return gsids;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return gsids;
    }

    private String getCountUrl(String query) throws UnsupportedEncodingException {
        String url = super.getUrl(WS_COUNT_KEY);
        // The count template's <#count#> placeholder is set to "true" so that the service replies
        // with a count.
        url = url.replaceFirst("<#query#>", URLEncoder.encode(query, "UTF-8"));
        url = url.replaceFirst("<#count#>", "true");

        return url;
    }

    private String getSearchUrl(String query, Integer limit, Integer offset) throws UnsupportedEncodingException {
        String url = super.getUrl(WS_CONTAINS_KEY);
        url = url.replaceFirst("<#query#>", URLEncoder.encode(query, "UTF-8"));
        // Paging values go in as plain decimal text, e.g. limit 500 and offset 0 become "500" and
        // "0".
        url = url.replaceFirst("<#limit#>", limit.toString());
        url = url.replaceFirst("<#offset#>", offset.toString());
        return url;
    }

    public static void main(String[] args) {
        ActorwsSynonymContainsWS actorwsSynonymContainsWS = new ActorwsSynonymContainsWS();

        actorwsSynonymContainsWS.setDebug(true);

        actorwsSynonymContainsWS.getCount("aspirin");
        actorwsSynonymContainsWS.getCount("bisphenol a");

        actorwsSynonymContainsWS.getGsids("bisphenol a", 500, 0);

    }

}
