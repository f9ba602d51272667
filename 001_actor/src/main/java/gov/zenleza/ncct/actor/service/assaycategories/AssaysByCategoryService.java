package gov.zenleza.ncct.actor.service.assaycategories;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.AssaysByCategoryWS;
import gov.zenleza.ncct.actor.webservices.CategoryListWS;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Singleton that loads the category list and the assays-by-category list on a background thread.
 * Both fields stay null until run() finishes.
 */
public class AssaysByCategoryService implements Runnable {

	private static AssaysByCategoryService instance = null;
	
	private List<CategoryRow> categoryList;
	private List<AssaysByCategoryRow> assaysByCategoryList;
	
	public List<CategoryRow> getCategoryList() {
		return categoryList;
	}

	
	/**
	 * Lazy creation with no synchronization. Two threads that call this together can each build an
	 * instance, and each starts its own loading thread.
	 */
	public static AssaysByCategoryService getInstance() {
		if (instance == null) {
			instance = new AssaysByCategoryService();
		}
		return instance;
	}
	
	private AssaysByCategoryService() {
		init();
	}

	private void init() {
		// Frame [1] of the stack trace is this method, so the name logged is this class.
		String className = Thread.currentThread().getStackTrace()[1].getClassName();
		Util.println(true,"starting thread to initialize " + className);
		// A one-thread pool runs run() once. Calling shutdown() lets that task finish, then lets
		// the pool thread exit.
		ExecutorService executorService = Executors.newFixedThreadPool(1);
		executorService.submit(this);
		executorService.shutdown();
	}
	
	/**
	 * Returns pretty-printed JSON of copies of the rows whose category starts with the given text.
	 * The text is used as a regex prefix, so characters such as "(" or "." keep their regex
	 * meaning. This throws NullPointerException if it is called before run() has filled
	 * assaysByCategoryList, or if a row's category is null.
	 */
	public String getAssaysByCategoryList(String category) {
		List<AssaysByCategoryRow> matchingList = new ArrayList<AssaysByCategoryRow>();
		for (AssaysByCategoryRow assaysByCategoryRow : assaysByCategoryList) {
			if (assaysByCategoryRow.getCategory().matches(category + ".*")) {
				matchingList.add(AssaysByCategoryRow.newInstance(assaysByCategoryRow));
			}
		}
		GsonBuilder gsonBuilder = new GsonBuilder();
		// This builder's result is discarded. The excludeFieldsWithoutExposeAnnotation setting
		// stays on the builder, so the Gson built on the next line still honours it.
		gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
		Gson gson = gsonBuilder.setPrettyPrinting().create();
		String json = gson.toJson(matchingList);
		return json;
	}
	
	public static void main(String [] args) {
		AssaysByCategoryService service = AssaysByCategoryService.getInstance();
		String json = service.getAssaysByCategoryList("Location; Geographic");
		System.out.println(json);
	}
	
	@Override
	public void run() {
		CategoryListWS categoryListWS = new CategoryListWS();
		categoryList = categoryListWS.getCategoryList();
		Util.println(true,"categoryList.size()=" + categoryList.size());
		
		AssaysByCategoryWS assaysByCategoryWS = new AssaysByCategoryWS();
		assaysByCategoryList = assaysByCategoryWS.getCategoryList();
		Util.println(true,"assaysByCategoryList.size()=" + assaysByCategoryList.size());
		
	}

}
