/*
 * Holds one free-text note about a generic chemical, tagged with its substance and with its data
 * collection by both id and name, as a plain mutable bean.
 */
package gov.zenleza.ncct.actor.gc.domain;

public class GenericChemicalNoteRow {

	/**
	 * The three long ids read 0 until their setters are called.
	 */
	private long genericChemicalId;
	private long substanceId;
	private long dataCollectionId;
	private String dataCollectionName;
	private String note;
	/**
	 * The parameter is named id, but it sets genericChemicalId rather than substanceId or
	 * dataCollectionId.
	 */
	public void setGenericChemicalId(long id) {
		this.genericChemicalId = id;
	}
	public long getGenericChemicalId() {
		return genericChemicalId;
	}
	public void setDataCollectionId(long dataCollectionId) {
		this.dataCollectionId = dataCollectionId;
	}
	public long getDataCollectionId() {
		return dataCollectionId;
	}
	public void setDataCollectionName(String dataCollectionName) {
		this.dataCollectionName = dataCollectionName;
	}
	public String getDataCollectionName() {
		return dataCollectionName;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getNote() {
		return note;
	}
	public long getSubstanceId() {
		return substanceId;
	}
	public void setSubstanceId(long substanceId) {
		this.substanceId = substanceId;
	}
}
