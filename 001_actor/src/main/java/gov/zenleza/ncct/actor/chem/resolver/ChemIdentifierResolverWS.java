/*
 * Resolves a single chemical identifier through a web service into a ResolverResultsWS.
 * getResolverResults builds the URL from the "config" bundle and downloads the response text.
 * parseJson then copies the DataRow object's fields into the result one setter at a time. Optional
 * fields go through getString and getInt, which turn null or unreadable values into "" and null.
 * Required fields are read directly, and a missing one ends parsing early. I/O failures return the
 * result with its defaults untouched.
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
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

import org.primefaces.json.JSONException;
import org.primefaces.json.JSONObject;

public class ChemIdentifierResolverWS
{
	/**
	 * The result is created first so it can be returned with its defaults when the request or
	 * parse fails. Only a null identifier throws.
	 */
	public ResolverResultsWS getResolverResults(String identifier)
	{
		ResolverResultsWS resolverResults = new ResolverResultsWS();
		
		if (identifier == null) throw new IllegalArgumentException("identifier cannot be null");
		
		try
		{
			String url = getUrl(identifier);
			String json = callWebService(url);
			parseJson(json, resolverResults);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		catch (IOException e)
		{
		}
		
		return resolverResults;
	}	


	private void parseJson(String json, ResolverResultsWS resolverResults)
	{	
		try
		{			
			JSONObject obj = new JSONObject(json);
			JSONObject dataRow = obj.getJSONObject("DataRow");
							
			// Setters run in order, so if a required key is missing, fields set before it keep
			// their parsed values and the rest keep their defaults. Checksum.valueOf and
			// ProcessedAs.valueOf need the exact constant name. Any other text throws
			// IllegalArgumentException, which the JSONException handler does not catch, so it
			// reaches the caller.
			resolverResults.setChecksum(Checksum.valueOf(dataRow.getString("checksum")));
			resolverResults.setCollidingCasrn( getString("collidingCasrn", dataRow));
			resolverResults.setCollidingGsid(getInt("collidingGsid", dataRow));
			resolverResults.setCollidingPreferredName(getString("collidingPreferredName", dataRow));
			resolverResults.setInChiKey(getString("inChiKey", dataRow));
			resolverResults.setInfoMsg(getString("infoMsg", dataRow));
			resolverResults.setOrigIdentifier(dataRow.getString("origIdentifier"));
			resolverResults.setProcessedAs(ProcessedAs.valueOf(dataRow.getString("processedAs")));
			resolverResults.setReformattedIdentifier(dataRow.getBoolean("reformattedIdentifier"));
			resolverResults.setSmiles(getString("smiles",dataRow));
			resolverResults.setSynGsid(getInt("synGsid",dataRow));
			resolverResults.setSynIdentifier(getString("synIdentifier",dataRow));
			resolverResults.setSynType(getString("synType",dataRow));
			resolverResults.setTrimmedLeadingZeros(dataRow.getBoolean("trimmedLeadingZeros"));
			resolverResults.setTrimmedWhitespace(dataRow.getBoolean("trimmedWhitespace"));
			resolverResults.setWarningMsg(getString("warningMsg", dataRow));
																				
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Prints the raw response to stderr so the failing payload can be seen alongside the
			// stack trace.
			System.err.println("ERROR: json=\n" + json);
		}
	}
	
	/**
	 * Returns "" for an absent key, a JSON null, or a value the library cannot read as a string,
	 * so callers never get null from it.
	 */
	private String getString(String key, JSONObject dataRow)
	{
		String r = "";
		if (dataRow.isNull(key)) { r = ""; }
		else
		{
			try { r = dataRow.getString(key); }
			catch (JSONException e) { r = ""; }
		}
		return r;
	}
	
	/**
	 * Returns a boxed Integer, so an absent, null or non-integer value comes back as null and
	 * stays distinct from 0.
	 */
	private Integer getInt(String key, JSONObject dataRow)
	{
		Integer r = null;
		if (dataRow.isNull(key)) { r = null; }
		else
		{
			try { r = dataRow.getInt(key); }
			catch (JSONException e) { r = null; }
		}
		return r;
	}

	private String getUrl(String identifier) throws UnsupportedEncodingException
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");

        //In case it contains special characters, escape it:
		String encodedIdentifier = URLEncoder.encode(identifier,"UTF-8");
		
		// Only the first <#identifier#> placeholder is replaced. Encoding keeps $ and \ out of the
		// replacement text.
		String url = resourceBundle.getString("WebServiceChemIdentifierResolver");
		url = url.replaceFirst("<#identifier#>", encodedIdentifier);
		
		return url;
	}
	
	/**
	 * Reads the whole response line by line in the platform default charset, appending a newline
	 * after each line. The reader is closed in finally even if reading fails.
	 */
	private String callWebService(String urlString) throws IOException
	{
		Util.println(false, "urlString=" + urlString);

		if (urlString == null) throw new IllegalArgumentException("urlString cannot by null");
		
		String rtrnStr = "";

		URL url = new URL(urlString);
		InputStream ioStream = url.openStream();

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
