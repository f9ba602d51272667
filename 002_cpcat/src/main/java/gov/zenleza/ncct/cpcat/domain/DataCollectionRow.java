/*
 * Mutable bean with three string properties, a name, a description and a cattree type, each read
 * and written through its accessor pair.
 */
package gov.zenleza.ncct.cpcat.domain;

public class DataCollectionRow {

	private String name;
	private String description;	
	private String cattreeType;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCattreeType() {
		return cattreeType;
	}
	public void setCattreeType(String cattreeType) {
		this.cattreeType = cattreeType;
	}

	/**
	 * Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "DataCollectionRow [name=" + name + ", description=" + description + ", cattreeType="
				+ cattreeType + "]";
	}

}
