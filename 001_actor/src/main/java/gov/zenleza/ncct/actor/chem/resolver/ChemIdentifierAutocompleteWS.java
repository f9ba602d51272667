/*
 * Fetches chemical-name suggestions for a partial query from a web service and returns them as
 * SynWS objects. getSynonymList checks its arguments and builds the request URL from the "config"
 * resource bundle. It then reads the whole response as text and hands it to parseJson, which
 * appends one SynWS per list entry. An I/O failure leaves the list empty, and a JSON failure keeps
 * whatever entries were added before it.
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

public class ChemIdentifierAutocompleteWS
{
	/**
	 * Bad arguments throw IllegalArgumentException before any request is made. Network and
	 * encoding failures are swallowed, so callers only ever get a list, possibly empty.
	 */
	public List<SynWS> getSynonymList(String query, Integer count)
	{
		List<SynWS> synList = new ArrayList<SynWS>();

		if (query == null) throw new IllegalArgumentException("query cannot be null");
		if (count == null) throw new IllegalArgumentException("count cannot be null");
		if (count <= 0) throw new IllegalArgumentException("count <= 0 is not allowed. count=" + count);
				
		try
		{
			String url = getUrl(query, count);
			String json = callWebService(url);

			parseJson(json, synList);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		catch (IOException e)
		{
		}

		return synList;
	}
	
	private void parseJson(String json, List<SynWS> synList)
	{
		Util.println(false, "json=" + json);

		try
		{
			JSONObject obj = new JSONObject(json);
									
			JSONArray jSONArray = (obj.getJSONObject("DataList")).getJSONArray("list");						
			int count = (obj.getJSONObject("DataList")).getInt("count");
			
			boolean isNull = false;
			
			// The loop runs to the service's count field rather than the array length. If count is
			// larger, getJSONObject throws a JSONException at the first missing index, and the
			// entries already added stay in synList.
			for (int i=0;i<count;i++)
			{
				SynWS syn = new SynWS();
									
				// gsid and identifier are read directly, so a missing one ends the loop through
				// the JSONException handler.
				int gsid = jSONArray.getJSONObject(i).getInt("gsid");
				String identifier = jSONArray.getJSONObject(i).getString("identifier"); 
				// A null or absent type, infoMsg or warningMsg becomes an empty string instead.
				isNull =  jSONArray.getJSONObject(i).isNull("type");
				String type = isNull ? "" : jSONArray.getJSONObject(i).getString("type"); 
				
				isNull = jSONArray.getJSONObject(i).isNull("infoMsg");				
				String infoMsg = isNull ? "" : jSONArray.getJSONObject(i).getString("infoMsg");
				
				isNull = jSONArray.getJSONObject(i).isNull("warningMsg");
				String warningMsg = isNull ? "" : jSONArray.getJSONObject(i).getString("warningMsg"); 
									
										
				syn.setGsid(gsid);								
				syn.setIdentifier(identifier);
				syn.setType(type);
				syn.setInfoMsg(infoMsg);				
				syn.setWarningMsg(warningMsg);				
								
				synList.add(syn);												
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();			
		}
	}
	
	private String getUrl(String query, Integer count) throws UnsupportedEncodingException
	{
		// Needs a current JSF request, since FacesContext.getCurrentInstance returns null outside
		// one.
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");

        //In case it contains special characters, escape it:        
		String encodedquery = URLEncoder.encode(query,"UTF-8");		
		
		// URL-encoding also keeps $ and \ out of the replacement text, which replaceFirst would
		// otherwise treat specially. For example, query "benzoic acid" with count 10 puts
		// benzoic+acid and 10 into the template's first <#query#> and <#count#> placeholders.
		String url = resourceBundle.getString("WebServiceChemIdentifierAutocomplete");
		url = url.replaceFirst("<#query#>", encodedquery);
		url = url.replaceFirst("<#count#>", count.toString());
				
		return url;
	}
	
	private String callWebService(String urlString) throws IOException
	{		
		Util.println(false, "urlString=" + urlString);

		if (urlString == null) throw new IllegalArgumentException("urlString cannot by null");
		
		String rtrnStr = "";

		URL url = new URL(urlString);
		InputStream ioStream = url.openStream();

		// The reader uses the platform default charset and appends a newline after each line. An
		// empty response yields "", and the JSON parse then fails.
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
			// Closing the reader in finally also closes the underlying stream, even when a read
			// throws.
			in.close();
		}

		return rtrnStr;
	}
}
