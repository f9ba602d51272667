package gov.zenleza.ncct.actor.chem.resolver;

/**
 * One search-method tab from the SearchMethods setting; the tab whose cssClass is "active" is the
 * current one.
 */
public class SearchMethod {

	private String cssClass;
	private String value;
	private String label;

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return "SearchMethod [cssClass=" + cssClass + ", value=" + value + ", label=" + label + "]";
	}
}
