package gov.zenleza.ncct.actor.gc.domain;

/**
 * One result value for a chemical in a phenotype: a category row that names its phenotype and
 * substance.
 */
public class GenericChemPhenotypeRow extends GenericChemCategoryRow {

	private String phenotype;
	private long substanceId;

	public void setPhenotype(String phenotype) {
		this.phenotype = phenotype;
	}
	public void setSubstanceId(long substanceId) {
		this.substanceId = substanceId;
	}
}
