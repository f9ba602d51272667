/*
 * Mutable bean for one search hit: CASRN, numeric id, chemical name, cassette, three URL strings
 * and a search string. Home builds each instance from one JSON element with Jackson, which matches
 * JSON property names to these setters. Home's sortByRelevance then orders the rows by
 * getChemicalName.
 */
package gov.zenleza.ncct.cpcat.domain;

public class ChemicalResultsRow {

	private String casrn;
	/**
	 * Primitive long, so it is 0 when the JSON element has no chemicalId.
	 */
	private long chemicalId;
	/**
	 * Home.sortByRelevance upper-cases this value, so it must be non-null for every row that
	 * reaches the sort.
	 */
	private String chemicalName;
	private String cassette;
    private String imageURL;
    private String baseURL;
    private String contextURL;

    private String searchStr;
    
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public long getChemicalId() {
		return chemicalId;
	}
	public void setChemicalId(long chemicalId) {
		this.chemicalId = chemicalId;
	}
	public String getChemicalName() {
		return chemicalName;
	}
	public void setChemicalName(String chemicalName) {
		this.chemicalName = chemicalName;
	}

	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getBaseURL() {
		return baseURL;
	}
	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}
	public String getContextURL() {
		return contextURL;
	}
	public void setContextURL(String contextURL) {
		this.contextURL = contextURL;
	}
	
	public String getSearchStr() {
		return searchStr;
	}
	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}
	
	@Override
	public String toString() {
		return "ChemicalResultsRow [casrn=" + casrn + ", chemicalId=" + chemicalId + ", chemicalName=" + chemicalName
				 + ", imageURL=" + imageURL + ", baseURL=" + baseURL
				+ ", contextURL=" + contextURL + ", searchStr=" + searchStr + "]";
	}
	public String getCassette() {
		return cassette;
	}
	public void setCassette(String cassette) {
		this.cassette = cassette;
	}
	
}
