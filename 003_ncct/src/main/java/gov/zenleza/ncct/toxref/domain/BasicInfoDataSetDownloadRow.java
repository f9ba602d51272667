/*
 * Holds one download entry through setters; its id and dataSetId can be written but not read back,
 * and description, label and url stay null until set.
 */
package gov.zenleza.ncct.toxref.domain;

/**
 * One download entry of a data set.
 */
public class BasicInfoDataSetDownloadRow {

	private long id;
	private long dataSetId;
	private String description;
	private String label;
	private String url;

	public void setId(long id) {
		this.id = id;
	}
	public void setDataSetId(long dataSetId) {
		this.dataSetId = dataSetId;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDescription() {
		return description;
	}
	public String getLabel() {
		return label;
	}
	public String getUrl() {
		return url;
	}
}
