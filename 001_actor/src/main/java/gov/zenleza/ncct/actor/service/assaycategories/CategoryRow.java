package gov.zenleza.ncct.actor.service.assaycategories;

/**
 * One row of the assay category list; an assay row belongs to the category its own category text
 * starts with.
 */
public class CategoryRow {

	private String category;

	public String getCategory() {
		return category;
	}

	@Override
	public String toString() {
		return "CategoryRow [category=" + category + "]";
	}
}
