package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.AlternateChemicalInfo;
import gov.zenleza.ncct.actor.utils.SSLTools;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.Arrays;
import java.util.List;

/**
 * Fetches the recommended alternate chemicals for a generic chemical id.
 */

public class AlternateChemicalWS extends BaseWS  {
	
	/**
	 * The template carries a <#genericChemicalId#> slot and may carry a chemicalGroupId parameter.
	 */
	private static final String WS_KEY = "WebServiceActorAlternateChemicals";

		public AlternateChemicalWS() {
		}
		
        /**
         * A null id is rejected up front. Every returned row is stamped with genericChemicalId as
         * its source, so callers know which chemical the alternates belong to. Returns null when
         * the request or the parse fails.
         */
        public List<AlternateChemicalInfo> getAlternateChemicals(Integer genericChemicalId) {

            if (genericChemicalId == null)
                throw new IllegalArgumentException("genericChemicalId cannot be null");
            
            
    		try {
    			String url = getUrl(genericChemicalId);
    			String json = callWebService(url);
    			
    			// Arrays.asList gives a fixed-size list backed by the array. Rows can be modified,
    			// but none can be added or removed.
    			List<AlternateChemicalInfo> alternateChemicalInfoList = Arrays.asList(parseJson(json));    
                // now set the source generic chemical id on each result
                for(AlternateChemicalInfo alternateChemicalInfo : alternateChemicalInfoList ) {
                    alternateChemicalInfo.setSourceGenericchemicalId(genericChemicalId);
                }
    			return alternateChemicalInfoList;
           
           
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns null when the body is not a JSON object or lacks DataList.list.
         */
        private AlternateChemicalInfo[] parseJson(String json) {
            AlternateChemicalInfo[] alternateChemicalInfoArray = null;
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
                    Util.println(false, "data=" + jsonArray);

                    // map the rows onto the domain objects
                    alternateChemicalInfoArray = gson.fromJson(jsonArray, AlternateChemicalInfo[].class);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Util.println(false, "json=\n" + json);
            }

            return alternateChemicalInfoArray;
        }
		
		private String getUrl(Integer genericChemicalId) {
			String url = super.getUrl(WS_KEY);
			// only the generic chemical id is sent, so drop the chemical group parameter and the rest
			url = url.replaceFirst("&chemicalGroupId=.*", "");
			url = url.replaceFirst("<#genericChemicalId#>",genericChemicalId.toString());
			return url;
		}
		
		public static void main(String[] args) {    
	        
		    SSLTools.disableCertificateValidation();
	        
	        AlternateChemicalWS alternateChemicalWS = new AlternateChemicalWS();
			alternateChemicalWS.setTesting(true);
	        alternateChemicalWS.setDebug(true);
	        List<AlternateChemicalInfo> l = alternateChemicalWS.getAlternateChemicals(474763);
	                
	        for(AlternateChemicalInfo alternateChemicalInfo : l) {
	            System.out.println(alternateChemicalInfo);
	        }
	        
	        System.out.println("l.size()="+l.size());
	    }
}
