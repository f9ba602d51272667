/*
 * Fetches result-group count rows from a web service and returns them as lists, or folds them into
 * a 16-bit flag mask. Each public method builds a request URL by rewriting the template that
 * BaseWS returns for WS_KEY, fetches it with callWebService, and hands the reply to parseJson,
 * which reads the "DataList" array into ResultGroupCountRow objects with Gson. Fetch and parse
 * errors are printed, not thrown; only a null required argument raises IllegalArgumentException.
 * main and the test helpers exercise these calls, and test06 pages through the whole data set.
 */
package gov.zenleza.ncct.actor.webservices;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gov.zenleza.ncct.actor.domain.ResultGroupCountRow;
import gov.zenleza.ncct.actor.utils.Memory;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.time.StopWatch;

public class ResultGroupCountWS extends BaseWS {
	
	/**
	 * Key for the URL template that every URL builder below starts from and then edits with regex
	 * replacements.
	 */
	private static final String WS_KEY = "WebServiceResultGroupCount";

	/**
	 * Returns one page of rows. A null offset is treated as 0 by getUrlLimit, and only limit is
	 * checked here.
	 */
	public List<ResultGroupCountRow> getResultGroupCountLimit(Integer limit, Integer offset) {
		if (limit == null) {throw new IllegalArgumentException("genericChemicalId cannot be null");}
		List<ResultGroupCountRow> resultGroupCountRowList = null;
		try {
			String url = getUrlLimit(limit, offset);
			String json = this.callWebService(url);
			ResultGroupCountRow[] resultGroupCountRowArray = parseJson(json);
			// Arrays.asList gives a fixed-size list backed by the parsed array, so callers cannot
			// add to or remove from it.
			resultGroupCountRowList = Arrays.asList(resultGroupCountRowArray);
		} catch (Exception e) {
			// Any failure, including a null parse result, is printed and gives null rather than an
			// empty list.
			e.printStackTrace();
			return null;
		}
		return resultGroupCountRowList;
	}
	
	/**
	 * Each row whose count is positive sets bit (chemicalGroupId - 17) in the mask, so group ids
	 * from 17 upward map to bits from 0 upward.
	 */
	public short getResultGroupCountFlags(Integer genericChemicalId) {
		int flagsInt = 0;
		if (genericChemicalId == null) {throw new IllegalArgumentException("genericChemicalId cannot be null");}
		try {
			String url = getUrl(genericChemicalId);
			String json = this.callWebService(url);
			ResultGroupCountRow[] resultGroupCountRowArray = parseJson(json);
			List<ResultGroupCountRow> resultGroupCountRowList = Arrays.asList(resultGroupCountRowArray);
			// -- calculate flags --
			for (ResultGroupCountRow resultGroupCountRow : resultGroupCountRowList) {
				int currentFlag = 0;
				// Example: rows for groups 17 and 20, both with positive counts, give 1 << 0 and 1
				// << 3, which OR to 9 (binary 1001); a row with count 0 adds nothing.
				if (resultGroupCountRow.getResultGroupCount() > 0) currentFlag = 1 << (resultGroupCountRow.getChemicalGroupId() - 17);
				flagsInt = flagsInt | currentFlag;
			}
		} catch (Exception e) {e.printStackTrace();}
		// The cast keeps only the low 16 bits; any failure while fetching or parsing is printed
		// and yields whatever flags were gathered so far, 0 if none.
		return (short)flagsInt;
	}

	/**
	 * Builds the same mask as the Integer overload, but looks up by CAS number. It returns a
	 * two-element array holding the autoboxed generic chemical id (Integer) and the flags (Short).
	 */
	public Object[] getResultGroupCountFlags(String casrn) {
		// Stays -1 when the reply has no rows or a failure happens before the first row is read.
		int gcid = -1;
		int flagsInt = 0;
		if (casrn == null) {throw new IllegalArgumentException("casrn cannot be null");}
		try {
			String url = getUrl(casrn);
			String json = this.callWebService(url);
			ResultGroupCountRow[] resultGroupCountRowArray = parseJson(json);
			List<ResultGroupCountRow> resultGroupCountRowList = Arrays.asList(resultGroupCountRowArray);
			// -- calculate flags --
			for (ResultGroupCountRow resultGroupCountRow : resultGroupCountRowList) {
				// Each row overwrites gcid, so the id of the last row read is the one returned.
				gcid = resultGroupCountRow.getGenericChemicalId();
				int currentFlag = 0;
				if (resultGroupCountRow.getResultGroupCount() > 0) currentFlag = 1 << (resultGroupCountRow.getChemicalGroupId() - 17);
				flagsInt = flagsInt | currentFlag;
			}
		} catch (Exception e) {e.printStackTrace();}
		return new Object[] { gcid, (short) flagsInt};
	}

	/**
	 * Fetches the rows for one chemical and one group; any failure returns null.
	 */
	public List<ResultGroupCountRow> getResultGroupCount(Integer genericChemicalId, Integer chemicalGroupId) {
		if (genericChemicalId == null) {throw new IllegalArgumentException("genericChemicalId cannot be null");}
		if (chemicalGroupId == null) {throw new IllegalArgumentException("chemicalGroupId cannot be null");}
		List<ResultGroupCountRow> resultGroupCountRowList = null;
		try {
			String url = getUrl(genericChemicalId, chemicalGroupId);
			String json = this.callWebService(url);
			ResultGroupCountRow[] resultGroupCountRowArray = parseJson(json);
			resultGroupCountRowList = Arrays.asList(resultGroupCountRowArray);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resultGroupCountRowList;
	}
	
	/**
	 * With no early return in the catch, a failure still gives null because the list's initial
	 * value is returned.
	 */
	public List<ResultGroupCountRow> getResultGroupCount(Integer genericChemicalId) {
		if (genericChemicalId == null) {throw new IllegalArgumentException("genericChemicalId cannot be null");}
		List<ResultGroupCountRow> resultGroupCountRowList = null;
		try {
			String url = getUrl(genericChemicalId);
			String json = this.callWebService(url);
			ResultGroupCountRow[] resultGroupCountRowArray = parseJson(json);
			resultGroupCountRowList = Arrays.asList(resultGroupCountRowArray);
		} catch (Exception e) {e.printStackTrace();}
		return resultGroupCountRowList;
	}

	/**
	 * Returns null when the reply is not a JSON object or parsing throws. A "DataList" member that
	 * is not an array fails its cast and is caught here, and the raw reply is then printed.
	 */
	private ResultGroupCountRow[] parseJson(String json) {
		ResultGroupCountRow[] resultGroupCountRowArray = null;
		try {
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
			JsonElement jsonElement = jsonParser.parse(json);
			if (jsonElement.isJsonObject()) {
				JsonObject root = jsonElement.getAsJsonObject();
				JsonArray jsonArray = root.getAsJsonArray("DataList");
				Util.println(false, "data=" + jsonArray);
				resultGroupCountRowArray = gson.fromJson(jsonArray, ResultGroupCountRow[].class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Util.println(false, "json=\n" + json);
		}
		return resultGroupCountRowArray;
	}

	/**
	 * The greedy regex removes everything from "?genericChemicalId=" up to the last "&limit",
	 * leaving "?limit". Example: a query
	 * "?genericChemicalId=<#genericChemicalId#>&limit=<#limit#>&offset=<#offset#>" with limit 100
	 * and offset 0 becomes "?limit=100&offset=0".
	 */
	private String getUrlLimit(Integer limit, Integer offset) {
		if (offset == null) offset = new Integer(0);
		String url = super.getUrl(WS_KEY);
		url = url.replaceFirst("\\?genericChemicalId=.*&limit", "?limit");
		url = url.replaceFirst("<#limit#>", limit.toString());
		url = url.replaceFirst("<#offset#>", offset.toString());
		return url;
	}	
	
	/**
	 * Cuts the URL from the first "&limit" to its end, dropping paging, then fills both id
	 * placeholders.
	 */
	private String getUrl(Integer genericChemicalId, Integer chemicalGroupId) {
		String url = super.getUrl(WS_KEY);
		// -- get rid of limit/offset --
		url = url.replaceFirst("&limit.*", "");

		url = url.replaceFirst("<#genericChemicalId#>", genericChemicalId.toString());
		url = url.replaceFirst("<#chemicalGroupId#>", chemicalGroupId.toString());
		return url;
	}

	/**
	 * Cutting from "&chemicalGroupId=" to the end also drops any later parameters, such as limit
	 * and offset, that follow it in the template.
	 */
	private String getUrl(Integer genericChemicalId) {
		String url = super.getUrl(WS_KEY);
		// -- get rid of chemicalGroupId --
		url = url.replaceFirst("&chemicalGroupId=.*", "");
		// -- put in the actual cid --
		url = url.replaceFirst("<#genericChemicalId#>", genericChemicalId.toString());
		return url;
	}

	/**
	 * Overrides the BaseWS hook and replaces the whole query, from "?genericChemicalId=" on, with
	 * a single casrn parameter.
	 */
	@Override
	protected String getUrl(String casrn) {
		String url = super.getUrl(WS_KEY);
		// -- replace the whole query with a casrn lookup --
		url = url.replaceFirst("\\?genericChemicalId=.*", "?casrn=" + casrn);
		return url;
	}

	/**
	 * Runs only the paging test, with the testing and debug flags set on the base class first.
	 */
	public static void main(String[] args) {
		ResultGroupCountWS resultGroupCountWS = new ResultGroupCountWS();
		resultGroupCountWS.setTesting(true); 
		resultGroupCountWS.setDebug(true); 
		test06(resultGroupCountWS);
	}

	/**
	 * Times a full download and prints the row count and memory use.
	 */
	private static void test06(ResultGroupCountWS resultGroupCountWS) {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		// -- download all the data --
		int limit = 100000;
		int i = 0;
		List<ResultGroupCountRow> all = new ArrayList<ResultGroupCountRow>();
		List<ResultGroupCountRow> resultGroupCountList = null;
		// Offset grows by limit per page: i = 2 gives offset 200000. Looping stops at the first
		// page shorter than limit, so when the total is an exact multiple of limit, a final empty
		// page is fetched.
		do {
			int offset = limit * i;
			resultGroupCountList = resultGroupCountWS.getResultGroupCountLimit(limit, offset);
			all.addAll(resultGroupCountList);
			i++;
		} while (resultGroupCountList.size() == limit);		
		// Drops the reference to the last page before the memory figures are printed.
		resultGroupCountList = null;
		stopWatch.stop();
		System.out.println("all.size()=" + all.size() + " stopWatch=" + stopWatch.toString());
		System.out.println(Memory.getMemory());
	}

	private static void test01(ResultGroupCountWS resultGroupCountWS, Integer genericChemicalId, Integer chemicalGroupId) {
		System.out.println("---------------------------------------------------------------------------------");
		System.out.println("test01: genericChemicalId=" + genericChemicalId + " chemicalGroupId=" + chemicalGroupId);
		List<ResultGroupCountRow> resultGroupCountList = resultGroupCountWS.getResultGroupCount(genericChemicalId, chemicalGroupId);
		for (ResultGroupCountRow resultGroupCountRow : resultGroupCountList) {
			System.out.println(resultGroupCountRow);
		}
	}

	private static void test02(ResultGroupCountWS resultGroupCountWS, Integer genericChemicalId) {
		System.out.println("---------------------------------------------------------------------------------");
		System.out.println("test02: genericChemicalId=" + genericChemicalId);
		List<ResultGroupCountRow> resultGroupCountList = resultGroupCountWS.getResultGroupCount(genericChemicalId);
		for (ResultGroupCountRow resultGroupCountRow : resultGroupCountList) {
			System.out.println(resultGroupCountRow);
		}
	}

	private static void test03(ResultGroupCountWS resultGroupCountWS, Integer limit, Integer offset) {
		System.out.println("---------------------------------------------------------------------------------");
		System.out.println("test03: limit=" + limit + " offset=" + offset);
		List<ResultGroupCountRow> resultGroupCountList = resultGroupCountWS.getResultGroupCountLimit(limit, offset);
		System.out.println("resultGroupCountList.size()=" + resultGroupCountList.size());
	}

	private static void test04(ResultGroupCountWS resultGroupCountWS, Integer genericChemicalId) {
		System.out.println("---------------------------------------------------------------------------------");
		System.out.println("test04: genericChemicalId=" + genericChemicalId);
		short flags = resultGroupCountWS.getResultGroupCountFlags(genericChemicalId);
		// Masking undoes sign extension. A short of -32768 (only bit 15 set) becomes 32768, so the
		// binary string has 16 digits rather than 32.
		int flagsInt = flags & 0x0000FFFF;
		// Left-pads the binary string with zeros to 16 characters, one per possible group bit.
		System.out.println("flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
	}
	
	private static void test05(ResultGroupCountWS resultGroupCountWS, String casrn) {
		System.out.println("---------------------------------------------------------------------------------");
		System.out.println("test05: casrn=" + casrn);
		Object[] objects = resultGroupCountWS.getResultGroupCountFlags(casrn);
		// These casts match the Integer and Short boxes that getResultGroupCountFlags(String) puts
		// in the array.
		int gcid = (Integer)objects[0];
		short flags = (Short)objects[1];
		int flagsInt = flags & 0x0000FFFF;
		System.out.println("gcid=" + gcid + " flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
	}
	
}
