/*
 * A data set row carries the scalar columns read from one result row plus two lists that a later
 * step attaches. Until then both list getters return null, not empty lists, so code that iterates
 * them must check for null first. The setters store the reference they are given, so changes the
 * caller makes to that list afterwards show through the getters.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.List;

/**
 * One data set with its downloads and publications; the two lists are set after the row is read.
 */
public class BasicInfoDataSetRow {

	/**
	 * A long id that reads as zero before setId is called.
	 */
	private long id;
	private String label;
	private String description;
	private String moreInfoUrl;
	private List<BasicInfoDataSetDownloadRow> basicInfoDataSetDownload;
	private List<BasicInfoDataSetDownloadPublicationRow> basicInfoDataSetDownloadPublicationRow;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMoreInfoUrl() {
		return moreInfoUrl;
	}
	public void setMoreInfoUrl(String moreInfoUrl) {
		this.moreInfoUrl = moreInfoUrl;
	}
	public List<BasicInfoDataSetDownloadRow> getBasicInfoDataSetDownload() {
		return basicInfoDataSetDownload;
	}
	public void setBasicInfoDataSetDownload(List<BasicInfoDataSetDownloadRow> basicInfoDataSetDownload) {
		this.basicInfoDataSetDownload = basicInfoDataSetDownload;
	}
	public List<BasicInfoDataSetDownloadPublicationRow> getBasicInfoDataSetDownloadPublicationRow() {
		return basicInfoDataSetDownloadPublicationRow;
	}
	public void setBasicInfoDataSetDownloadPublicationRow(List<BasicInfoDataSetDownloadPublicationRow> basicInfoDataSetDownloadPublicationRow) {
		this.basicInfoDataSetDownloadPublicationRow = basicInfoDataSetDownloadPublicationRow;
	}
}
