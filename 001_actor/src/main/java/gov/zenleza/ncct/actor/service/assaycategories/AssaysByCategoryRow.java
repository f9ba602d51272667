/*
 * Carries one assay row of the assays-by-category data: ids and counts as ints, names and the
 * category as Strings. Every field has @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation writes all eight of them, and a field added later without
 * the annotation is left out of the JSON. newInstance makes a field-by-field copy of a row.
 */
package gov.zenleza.ncct.actor.service.assaycategories;

import com.google.gson.annotations.Expose;

public class AssaysByCategoryRow {

	@Expose
	private int assayId;
	@Expose
	private int substanceCount;
	@Expose
	private int componentCount;
	@Expose
	private int dataCollectionId;
	@Expose
	private String sourceNameAid;
	@Expose
	private String name;
	@Expose
	private String dataCollection;
	@Expose
	private String category;


	public int getAssayId() {
		return assayId;
	}
	public void setAssayId(int assayId) {
		this.assayId = assayId;
	}
	public int getSubstanceCount() {
		return substanceCount;
	}
	public void setSubstanceCount(int substanceCount) {
		this.substanceCount = substanceCount;
	}
	public int getComponentCount() {
		return componentCount;
	}
	public void setComponentCount(int componentCount) {
		this.componentCount = componentCount;
	}
	public int getDataCollectionId() {
		return dataCollectionId;
	}
	public void setDataCollectionId(int dataCollectionId) {
		this.dataCollectionId = dataCollectionId;
	}
	public String getSourceNameAid() {
		return sourceNameAid;
	}
	public void setSourceNameAid(String sourceNameAid) {
		this.sourceNameAid = sourceNameAid;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDataCollection() {
		return dataCollection;
	}
	public void setDataCollection(String dataCollection) {
		this.dataCollection = dataCollection;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * Copies each of the eight fields through its getter and setter. They are all ints or
	 * immutable Strings, so later changes to the original cannot show up in the copy. A field
	 * added to the class must also be copied here, or the copy keeps that field's default.
	 */
	public static AssaysByCategoryRow newInstance(AssaysByCategoryRow orig) {
		
		if (orig == null) {
			try {
				throw new Exception("orig cannot be null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		AssaysByCategoryRow copy = new AssaysByCategoryRow();
		
		copy.setAssayId(orig.getAssayId());
		copy.setSubstanceCount(orig.getSubstanceCount());
		copy.setComponentCount(orig.getComponentCount());
		copy.setDataCollectionId(orig.getDataCollectionId());
		copy.setSourceNameAid(orig.getSourceNameAid());
		copy.setName(orig.getName());
		copy.setDataCollection(orig.getDataCollection());
		copy.setCategory(orig.getCategory());
		
		return copy;
		
	}
	/**
	 * Lists every field by value, in declaration order.
	 */
	@Override
	public String toString() {
		return "AssaysByCategoryRow [assayId=" + assayId
				+ ", substanceCount=" + substanceCount + ", componentCount="
				+ componentCount + ", dataCollectionId=" + dataCollectionId
				+ ", sourceNameAid=" + sourceNameAid + ", name=" + name
				+ ", dataCollection=" + dataCollection + ", category="
				+ category + "]";
	}

	
}
