/*
 * Session-scoped test bean that builds an assay category tree once in its constructor, from a
 * GenericChemicalCategoryWS call with fixed arguments. It exposes that tree along with a click
 * counter and a string that grows on each Ajax increment.
 */
package gov.zenleza.ncct.actor.bean.backing;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gov.zenleza.ncct.actor.domain.CategoryData;
import gov.zenleza.ncct.actor.domain.GenericChemicalCategory;
import gov.zenleza.ncct.actor.utils.AssayCategoryTree;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.GenericChemicalCategoryWS;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.event.AjaxBehaviorEvent;

@ManagedBean(name = "TreeTest")
@SessionScoped
public class TreeTest {

	private List<GenericChemicalCategory> genericChemicalCategoryList;
	private CategoryData categoryData;

	private int clickCount;

	private String hazardTreeData = "testing";

	public TreeTest() {
		GenericChemicalCategoryWS genericChemicalCategoryWS = new GenericChemicalCategoryWS();
		genericChemicalCategoryList = genericChemicalCategoryWS.getGenericChemicalCategory(474763L, 17);
		Util.println(false, "genericChemicalCategoryList.size()=" + genericChemicalCategoryList.size());

		AssayCategoryTree assayCategoryTree = new AssayCategoryTree();
		categoryData = assayCategoryTree.getCategoryDataTree(genericChemicalCategoryList);// category tree
	}

	public String getName() {
		return "Hello it's me!";
	}

	/**
	 * Serializes the tree with Gson, which may write NaN and infinite values instead of rejecting
	 * them. No JSON string is kept, and the tree object itself is returned.
	 */
	public CategoryData getCategoryData() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.serializeSpecialFloatingPointValues();
		Gson gson = gsonBuilder.setPrettyPrinting().create();
		gson.toJson(categoryData);
		return categoryData;

	}

	public int getClickCount() {
		return clickCount;
	}

	/**
	 * Increments clickCount and appends the new count to hazardTreeData, so two calls turn
	 * "testing" into "testing12".
	 */
	public void onInc(AjaxBehaviorEvent event) {
		System.out.println("TreeTest.onInc() TreeTest.onInc() TreeTest.onInc() TreeTest.onInc() TreeTest.onInc() TreeTest.onInc() TreeTest.onInc() ");

		clickCount++;
		hazardTreeData += clickCount;

	}

	/**
	 * Unlike onInc, leaves hazardTreeData unchanged.
	 */
	public void inc() {
		System.out.println("TreeTest.inc() TreeTest.inc() TreeTest.inc() TreeTest.inc() TreeTest.inc() TreeTest.inc() TreeTest.inc() ");
		clickCount++;
	}

	public String getHazardTreeData() {
		return hazardTreeData;
	}
}
