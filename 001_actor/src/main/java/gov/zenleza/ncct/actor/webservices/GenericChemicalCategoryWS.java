/*
 * Fetches the categories of a generic chemical within a given group from a web service and maps
 * them to GenericChemicalCategory objects. getGenericChemicalCategory fills the chemical id and
 * group id into the WS_KEY URL template and calls the service. parseJson then reads
 * root.DataList.list into a fresh ArrayList. The main method queries several id and group pairs.
 * Each test call prints the result size, then builds a category tree from the list through
 * AssayCategoryTree and prints it.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.CategoryData;
import gov.zenleza.ncct.actor.domain.GenericChemicalCategory;
import gov.zenleza.ncct.actor.utils.AssayCategoryTree;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Gets generic chemical category data. */
public class GenericChemicalCategoryWS extends BaseWS {	


	private static final String WS_KEY = "WebServiceGenericChemicalCategory";
	
	
	/**
	 * Neither id is checked for null, and a null becomes the text "null" in the URL. An exception
	 * is printed, and the method then returns null.
	 */
	public List<GenericChemicalCategory> getGenericChemicalCategory(Long genericChemicalId, Integer genericChemicalGroupId) {
		List<GenericChemicalCategory> genericChemicalCategorys = null;
		String url = null;
		try {
			url = getUrl(genericChemicalId, genericChemicalGroupId);			
			String json = callWebService(url);
			genericChemicalCategorys = parseJson(json);
						
		} catch(Exception ex) {			
			ex.printStackTrace();
		}
		return genericChemicalCategorys;
	}

	
	/**
	 * Returns an empty list rather than null when the root is not a JSON object or parsing fails.
	 * Elements are added only after the whole array has mapped.
	 */
	private List<GenericChemicalCategory> parseJson(String json) {
		List<GenericChemicalCategory> genericChemicalCategorys = new ArrayList<GenericChemicalCategory>();
		Util.println(debug, json);			
		
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
	        JsonElement jsonElement = jsonParser.parse(json);
	        if (jsonElement.isJsonObject()){
	        	JsonObject root = jsonElement.getAsJsonObject();
	        	JsonObject data = root.getAsJsonObject("DataList");
	        	Util.println(debug, "data=" + data);
	        	JsonArray list = data.getAsJsonArray("list");
	        	Util.println(debug, "list=" + list);
	        	
	        	// A missing "list" member makes fromJson return null, so the length check below
	        	// throws and the catch leaves the list empty.
	        	GenericChemicalCategory[] genericChemicalCategoryArray = gson.fromJson(list, GenericChemicalCategory[].class);
	        	Util.println(debug, "genericChemicalCategoryArray.length=" + genericChemicalCategoryArray.length);
	        	
	        	genericChemicalCategorys.addAll(Arrays.asList(genericChemicalCategoryArray));	        
	        }
		} catch(Exception ex) {
			ex.printStackTrace();
			Util.println(false, "json=\n" + json);
		}
		return genericChemicalCategorys;
	}
	
	/**
	 * For ids 474763 and 17, the two placeholders become "474763" and "17".
	 */
	private String getUrl(Long gcid, Integer groupId) {
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("<#genericChemicalId#>", gcid + "");
		url = url.replaceFirst("<#genericChemicalGroupId#>", groupId + "");
		return url;

	}
	

	
	public static void main(String[] args) {
		GenericChemicalCategoryWS genericChemicalCategoryWS = new GenericChemicalCategoryWS();
		genericChemicalCategoryWS.setDebug(false);
		genericChemicalCategoryWS.setTesting(true);
		
		// Each pair is a chemical id followed by a group id; the helper boxes the int id to Long.
		testGenericChemicalCategoryWS(genericChemicalCategoryWS, 474763, 17);		
		testGenericChemicalCategoryWS(genericChemicalCategoryWS, 267209, 17);
		testGenericChemicalCategoryWS(genericChemicalCategoryWS, 267209, 18);
		testGenericChemicalCategoryWS(genericChemicalCategoryWS, 267209, 25);		
		testGenericChemicalCategoryWS(genericChemicalCategoryWS, 209, 25);		
		
	}

	/**
	 * Expects a non-null list from the service, because its size is printed before the tree is
	 * built.
	 */
	private static void testGenericChemicalCategoryWS(GenericChemicalCategoryWS genericChemicalCategoryWS, int gcid, int GroupId) {
		List<GenericChemicalCategory> genericChemicalCategoryList = 
				genericChemicalCategoryWS.getGenericChemicalCategory(new Long(gcid), GroupId);
		StringBuilder b = new StringBuilder();
		b.append("gcid=" + gcid);
		b.append(" GroupId=" + GroupId);
		b.append(" genericChemicalCategoryList.size()=" + genericChemicalCategoryList.size());
		Util.println(false, b.toString());
		
		AssayCategoryTree assayCategoryTree = new AssayCategoryTree();
		// Builds the category tree from the flat list returned by the service.
		CategoryData categoryData = assayCategoryTree.getCategoryDataTree(genericChemicalCategoryList);
		System.out.println(categoryData);
	}



}
