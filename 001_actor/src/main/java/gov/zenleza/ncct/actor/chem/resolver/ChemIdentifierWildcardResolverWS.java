/*
 * Looks up synonyms that contain a given text through a web service and returns them as SynWS
 * objects. getResolverResults builds the URL from the "config" bundle with the fixed mode
 * "contains" and downloads the response. It passes the text to parseJson, which reads
 * DataList.list through per-entry helpers that turn null or unreadable values into "" or null. An
 * I/O failure returns an empty list. A JSON failure keeps the entries added before it and logs the
 * raw payload.
 */
package gov.zenleza.ncct.actor.chem.resolver;

import gov.zenleza.ncct.actor.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

import org.primefaces.json.JSONArray;
import org.primefaces.json.JSONException;
import org.primefaces.json.JSONObject;

public class ChemIdentifierWildcardResolverWS
{
	/**
	 * Only a null identifier throws. Every other failure is swallowed and shows up as an empty or
	 * partial list.
	 */
	public List<SynWS> getResolverResults(String identifier)
	{
		List<SynWS> synWSlist = new ArrayList<SynWS>();
		
		if (identifier == null) throw new IllegalArgumentException("identifier cannot be null");
		
		try
		{
			String url = getUrl(identifier);
			String json = callWebService(url);
			parseJson(json, synWSlist);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		catch (IOException e)
		{
		}
		
		return synWSlist;
	}	


	private void parseJson(String json, List<SynWS> synWSlist)
	{	
		try
		{			
			JSONObject obj = new JSONObject(json);
			JSONArray jSONArray =obj.getJSONObject("DataList").getJSONArray("list");
			
			int count = obj.getJSONObject("DataList").getInt("count");
			Util.println(false, "matching synonym count=" + count);
						
			// Iterates up to the service-reported count, not the array length. An index past the
			// array makes getJSONObject throw inside a helper, and the JSONException handler ends
			// the loop.
			for (int i=0; i < count; i++)
			{															
				Integer gsid = getInteger("gsid", jSONArray, i);
				String identifier = getString("identifier", jSONArray, i);				
				String type = getString("type",jSONArray, i);				
				String infoMsg = getString("infoMsg", jSONArray, i);
				String warningMsg = getString("warningMsg", jSONArray, i);
															
				SynWS synWS = new SynWS();				
				synWS.setGsid(gsid);
				synWS.setIdentifier(identifier);
				synWS.setType(type);				
				synWS.setInfoMsg(infoMsg);				
				synWS.setWarningMsg(warningMsg);				
								
				synWSlist.add(synWS);	
			}
						
			Util.println(false, "synWSlist.size()=" + synWSlist.size());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			System.err.println("ERROR: json=\n" + json);
		}
	}
	
	/**
	 * The isNull check sits outside the try, so a bad index throws a JSONException up to parseJson
	 * instead of becoming "".
	 */
	private String getString(String name, JSONArray jSONArray, int i)
	{
		String r = "";
		if (jSONArray.getJSONObject(i).isNull(name)) { r = ""; }
		else
		{
			try { r = jSONArray.getJSONObject(i).getString(name); }
			catch (JSONException e) { r = ""; }
		}
		return r;
	}
	
	/**
	 * Returns null for an absent, JSON-null or non-integer field. An index past the array throws,
	 * as in getString.
	 */
	private Integer getInteger(String name, JSONArray jSONArray, int i)
	{
		Integer r = null;
		if (jSONArray.getJSONObject(i).isNull(name)) { r = null; }
		else
		{
			try { r = jSONArray.getJSONObject(i).getInt(name); }
			catch (JSONException e) { r = null; }
		}
		return r;
	}
		
	/**
	 * The fixed match mode is written into the URL's <#mode#> placeholder, so every search made
	 * here is a contains search.
	 */
	private final String MODE = "contains";

	private String getUrl(String query) throws UnsupportedEncodingException
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");

        //In case it contains special characters, escape it:
		String encodedQuery = URLEncoder.encode(query,"UTF-8");
		
		String url = resourceBundle.getString("WebServiceChemIdentifierWildcard");
		// Encoding turns text such as "acid 2" into acid+2. It also keeps $ and \ out of the
		// replaceFirst replacement.
		url = url.replaceFirst("<#query#>", encodedQuery);
		url = url.replaceFirst("<#mode#>", MODE);
		
		return url;
	}
	
	private String callWebService(String urlString) throws IOException
	{
		Util.println(false, "urlString=" + urlString);

		if (urlString == null) throw new IllegalArgumentException("urlString cannot by null");
		
		String rtrnStr = "";

		URL url = new URL(urlString);
		InputStream ioStream = url.openStream();

		// Uses the platform default charset and re-joins each line with a newline. The finally
		// block closes the stream even on a read error.
		BufferedReader in = new BufferedReader(new InputStreamReader(ioStream));
		try
		{
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
			{
				rtrnStr += inputLine + "\n";
			}
		}
		finally
		{
			in.close();
		}

		return rtrnStr;
	}
}
