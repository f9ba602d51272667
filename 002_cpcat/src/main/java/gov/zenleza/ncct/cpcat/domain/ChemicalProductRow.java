package gov.zenleza.ncct.cpcat.domain;

/**
 * Plain property bean for one product that holds a chemical: the CASRN, chemical, product name and
 * its category.
 */
public class ChemicalProductRow {

	private String casrn;
	private String chemicalName;
	private String productName;
	private String productCategory;

	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getChemicalName() {
		return chemicalName;
	}
	public void setChemicalName(String chemicalName) {
		this.chemicalName = chemicalName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductCategory() {
		return productCategory;
	}
	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	@Override
	public String toString() {
		return "ChemicalProductRow [casrn=" + casrn + ", chemicalName=" + chemicalName + ", productName="
				+ productName + ", productCategory=" + productCategory + "]";
	}

}
