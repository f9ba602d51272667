/*
 * Both fields are private strings with no validation; a new instance has both null until its
 * setters run.
 */
package gov.zenleza.ncct.cpcat.domain;

/**
 * Plain property bean pairing a category term with its definition.
 */
public class DictionaryRow {

	private String catTerm;
	private String definition;

	public String getCatTerm() {
		return catTerm;
	}
	public void setCatTerm(String catTerm) {
		this.catTerm = catTerm;
	}
	public String getDefinition() {
		return definition;
	}
	public void setDefinition(String definition) {
		this.definition = definition;
	}
	
	/**
	 * Null fields print as the literal text null.
	 */
	@Override
	public String toString() {
		return "DictionaryRow [catTerm=" + catTerm + ", definition=" + definition + "]";
	}

}
