/*
 * Represents one synonym match returned by the autocomplete and wildcard services, plus helpers
 * for pages that display it. The identifier, type and message fields are set from the service
 * response. CAS number, preferred name and visibility are looked up by gsid on each call through
 * the object's own Searcher. Image URLs are built from the "config" bundle's ImageUrl template.
 * Display properties come from dsstoxProperties, which only getDsstoxPropertiesOLD loads.
 */
package gov.zenleza.ncct.actor.chem.resolver;

import gov.zenleza.ncct.actor.domain.DsstoxProperties2;
import gov.zenleza.ncct.actor.domain.GenChemSearchResultRow;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DsstoxPropertiesWS;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

public class SynWS
{
	/**
	 * Default size written into the template's width and height placeholders by getImageUrl(); the
	 * two-argument version does not use these.
	 */
	private int width = 100;
	private int height = 100;

	/**
	 * A primitive int, so it is 0 until setGsid runs. Every lookup and image URL below uses it.
	 */
	private int gsid;

	private String identifier;

	private String type;

	private String infoMsg;

	private String warningMsg;

	private DsstoxProperties2 dsstoxProperties;

	private GenChemSearchResultRow genChemSearchResultRow;

	private boolean debug = false;

	/**
	 * Each SynWS gets its own Searcher. getCasrn, getPreferredName and isShow all call
	 * getChemicalInfoByGsid on every use.
	 */
	private Searcher searcher = new Searcher();
	

	public int getGsid() {
		return gsid;
	}

	public void setGsid(int gsid) {
		this.gsid = gsid;
	}

	public String getCasrn() {
		return searcher.getChemicalInfoByGsid(gsid).getCasrn();
		
	}

	public String getPreferredName() {
		return searcher.getChemicalInfoByGsid(gsid).getPreferredName(); 
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfoMsg() {
		return infoMsg;
	}

	public void setInfoMsg(String infoMsg) {
		this.infoMsg = infoMsg;
	}

	public String getWarningMsg() {
		return warningMsg;
	}

	public void setWarningMsg(String warningMsg) {
		this.warningMsg = warningMsg;
	}

	@Override
	public String toString() {
		return "SynWS [gsid=" + gsid + ", identifier=" + identifier + ", type="
				+ type + ", infoMsg=" + infoMsg + ", warningMsg=" + warningMsg
				+ "]";
	}
	
	public String getImageUrl() {

		String url = null;

		// Needs a current JSF request, because FacesContext.getCurrentInstance returns null
		// outside one.
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");
		url = resourceBundle.getString("ImageUrl");

		// Fills the first occurrence of each placeholder in turn. For gsid 20 this writes gsid,
		// 20, 100, 100 and svg into the param, value, width, height and format slots.
		url = url.replaceFirst("<#param#>", "gsid");
		
		url = url.replaceFirst("<#paramVal#>", "" + gsid);
		url = url.replaceFirst("<#width#>", "" + width);
		url = url.replaceFirst("<#height#>", "" + height);
		url = url.replaceFirst("<#fmt#>", "svg");
		
		return url;
	}
	
	public String getImageUrl(Long w, Long h) {
		
		// Prints only when debug is true.
		Util.println(debug,"w=" + w + " h=" + h);

		String url = null;

		FacesContext facesContext = FacesContext.getCurrentInstance();
        ResourceBundle resourceBundle = facesContext.getApplication().getResourceBundle(facesContext, "config");
		url = resourceBundle.getString("ImageUrl");

		url = url.replaceFirst("<#param#>", "gsid");
		
		url = url.replaceFirst("<#paramVal#>", "" + gsid);
		// Long values are written as decimal text, and a null argument is written as the word
		// null.
		url = url.replaceFirst("<#width#>", "" + w);
		url = url.replaceFirst("<#height#>", "" + h);
		url = url.replaceFirst("<#fmt#>", "svg");
		
		return url;
	}

	
	public DsstoxProperties2 getDsstoxPropertiesOLD() {

		// Fetches on the first call and caches the result in the field. If the service returns
		// null, the next call tries again.
		if (this.dsstoxProperties == null) {
			DsstoxPropertiesWS dsstoxPropertiesWS=new DsstoxPropertiesWS();
			this.dsstoxProperties=dsstoxPropertiesWS.getProperties(gsid);
		}

		return dsstoxProperties;
	}

	public Map<String, String> getDisplayProperties() {

		Map<String, String> propertyMap = new LinkedHashMap<String, String>();

		// Stays empty until getDsstoxPropertiesOLD has loaded the properties. The LinkedHashMap
		// keeps the preferred name before the CASRN for display.
		if (dsstoxProperties != null) {

			String preferredName = dsstoxProperties.getPreferredName();
			propertyMap.put("Preferred Name:", preferredName);

			String casrn = dsstoxProperties.getCasrn();
			propertyMap.put("CASRN:", casrn.toString());

		}

		return propertyMap;
	}

	public boolean isDebug() {
		return debug;
	}

	// CAS check digit: weighted sum of the preceding digits, modulo 10
	private boolean isValidChecksum(String cas) {
		boolean validChecksum = false;
		// Hyphens are dropped, and the rest must be 5 to 10 digits or the result is false. Each
		// digit except the last is weighted by its distance from the end. For 7732-18-5, the
		// digits 7,7,3,2,1,8 get weights 6 down to 1 and sum to 105, and 105 mod 10 = 5 matches
		// the final 5.
		String digits = cas.replace("-", "");

		if (digits.matches("(\\d{5,10})")) {
			int sum = 0;
			for (int i = 0; i < digits.length() - 1; i++) {
				sum += (digits.length() - i - 1)
						* Integer.parseInt(digits.substring(i, i + 1));
			}
			int lastDigit = Integer.parseInt(digits.substring(digits.length() - 1));
			if (lastDigit == sum % 10) {
				validChecksum = true;
			}
			return validChecksum;
		}

		return validChecksum;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Fetches the chemical info for gsid on every call, and the answer depends on the groupId
	 * passed in.
	 */
	public boolean isShow(Integer groupId) {
		return searcher.getChemicalInfoByGsid(gsid).isShow(groupId);
	}

	


}
