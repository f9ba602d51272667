package gov.zenleza.ncct.actor.gc.domain;

/**
 * The name of one regulation assay of a chemical.
 */
public class GenericChemicalRegulationRow {

	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
