package gov.zenleza.ncct.toxref.domain;

/**
 * One choice of the search criteria: its id and name. No query selects a description, so it stays
 * null.
 */
public class Type 
{
	private long id = 0;
	private String name = null;
	/**
	 * Private with a getter but no setter, so it is always null, as the class comment says.
	 */
	private String description = null;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
}
