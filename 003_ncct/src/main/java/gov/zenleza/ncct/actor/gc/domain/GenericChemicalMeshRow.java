/*
 * Records one mesh name for a substance under a generic chemical, carrying both ids so a row names
 * its substance as well as its chemical.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemicalMeshRow {
	
	private String meshName;
	private long substanceId;
	private long genericChemicalId;
	public long getSubstanceId() {
		return substanceId;
	}
	public void setSubstanceId(long substanceId) {
		this.substanceId = substanceId;
	}
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setGenericChemicalId(long genericChemicalId) {
		this.genericChemicalId = genericChemicalId;
	}
	public void setMeshName(String meshName) {
		this.meshName = meshName;
	}
	public String getMeshName() {
		return meshName;
	}
}
