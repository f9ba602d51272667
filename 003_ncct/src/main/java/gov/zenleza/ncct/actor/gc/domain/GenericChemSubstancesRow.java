/*
 * Describes one substance tied to a generic chemical: its numeric id, a preferred name, a separate
 * name, and the data collection it came from. It is a plain mutable bean whose values pass through
 * setters unchanged.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemSubstancesRow {
	
	private long substanceId;
	/**
	 * preferredName and name are separate fields; nothing in this class chooses between them or
	 * fills one from the other.
	 */
	private String preferredName;
	private String name;
	/**
	 * The collection id and name are stored apart and may disagree.
	 */
	private long dataCollectionId;
	private String dataCollectionName;
	
	public long getSubstanceId() {
		return substanceId;
	}
	public void setSubstanceId(long substanceId) {
		this.substanceId = substanceId;
	}
	public String getPreferredName() {
		return preferredName;
	}
	public void setPreferredName(String preferredName) {
		this.preferredName = preferredName;
	}
	public long getDataCollectionId() {
		return dataCollectionId;
	}
	public void setDataCollectionId(long dataCollectionId) {
		this.dataCollectionId = dataCollectionId;
	}
	public String getDataCollectionName() {
		return dataCollectionName;
	}
	public void setDataCollectionName(String dataCollectionName) {
		this.dataCollectionName = dataCollectionName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
