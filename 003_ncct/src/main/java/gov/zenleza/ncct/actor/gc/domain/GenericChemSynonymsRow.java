package gov.zenleza.ncct.actor.gc.domain;

/**
 * One synonym of a generic chemical.
 */
public class GenericChemSynonymsRow {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
