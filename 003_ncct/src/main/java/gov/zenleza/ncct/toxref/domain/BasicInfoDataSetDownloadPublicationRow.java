/*
 * Holds one publication record filled through setters; its id and dataSetId can be written but
 * have no getters, while author, doi, journal, title and url each have a getter.
 */
package gov.zenleza.ncct.toxref.domain;

/**
 * One publication of a data set.
 */
public class BasicInfoDataSetDownloadPublicationRow {

	private long id;
	/**
	 * The id of the data set the publication belongs to; zero until set.
	 */
	private long dataSetId;
	private String author;
	private String doi;
	private String journal;
	private String title;
	private String url;

	public void setId(long id) {
		this.id = id;
	}
	public void setDataSetId(long dataSetId) {
		this.dataSetId = dataSetId;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setDoi(String doi) {
		this.doi = doi;
	}
	public void setJournal(String journal) {
		this.journal = journal;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getAuthor() {
		return author;
	}
	public String getDoi() {
		return doi;
	}
	public String getJournal() {
		return journal;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
}
