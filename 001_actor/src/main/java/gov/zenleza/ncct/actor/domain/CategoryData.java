/*
 * Named category holding assays added in order through addAssayData; getAssays returns the live
 * list.
 */
package gov.zenleza.ncct.actor.domain;

import java.util.ArrayList;
import java.util.List;

public class CategoryData {

	String categoryName;
	List<AssayData> assays = new ArrayList<AssayData>();
	
	
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public List<AssayData> getAssays() {
		return assays;
	}
	public void addAssayData(AssayData data) {
		this.assays.add(data);
	}
	
	/**
	 * Returns the first assay whose id matches, or null if none does; a later assay sharing that
	 * id is never reached here.
	 */
	public AssayData getAssayData(int assayId) { 
		AssayData rtrn = null;
		for (AssayData assayData : assays) {
			if(assayData.getAssayId() == assayId) {
				rtrn = assayData;
				break;
			}
		}
		return rtrn;
	}
	
	@Override
	public String toString() {
		
		StringBuilder b = new StringBuilder();
		b.append( "categoryName=" + this.categoryName  + "\n");
		for (AssayData assayData : assays) {
			b.append("assayData=" + assayData + "\n");
		}
		
		return b.toString();
	}

	
	
	
}
