/*
 * Session-scoped JSF bean that gives the page the category list and the assay listing for whatever
 * category the page last stored in currentCategory. Both calls go to the AssaysByCategoryService
 * instance that the bean gets when it is built.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.service.assaycategories.AssaysByCategoryService;
import gov.zenleza.ncct.actor.service.assaycategories.CategoryRow;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.event.ActionEvent;

@ManagedBean(name="AssaysByCategory")
@SessionScoped
public class AssaysByCategory
{
	/**
	 * The instance is obtained once per bean and reused for every getter call.
	 */
	private AssaysByCategoryService assaysByCategoryService =AssaysByCategoryService.getInstance();
	private String currentCategory;
	
	public String getCurrentCategory() {
		return currentCategory;
	}

	public void setCurrentCategory(String currentCategory) {
		this.currentCategory = currentCategory;
	}

	public List<CategoryRow> getCategories()
	{
		return assaysByCategoryService.getCategoryList();
	}
	
	public String getAssaysByCategoryList()
	{
		// currentCategory is passed on as it is, so this is null until the setter has run.
		return assaysByCategoryService.getAssaysByCategoryList(currentCategory);
	}
	
	public void onExecuteActionListener(ActionEvent event)
	{
	}
}
