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
import java.util.concurrent.Future;

/**
 * Singleton that loads the category list and the assays-by-category list on a background thread.
 * Both fields stay null until run() finishes; the getters wait for it.
 */
public class AssaysByCategoryService implements Runnable {

	private static AssaysByCategoryService instance = null;
	
	private List<CategoryRow> categoryList;
	private List<AssaysByCategoryRow> assaysByCategoryList;
	private Future<?> load;
	
	public List<CategoryRow> getCategoryList() {
		waitForLoad();
		return categoryList;
	}

	
	/**
	 * Lazy creation, synchronized so that threads calling this together share one instance and
	 * one loading thread.
	 */
	public static synchronized AssaysByCategoryService getInstance() {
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
		load = executorService.submit(this);
		executorService.shutdown();
	}

	// waits until run() has finished, so a lookup right after getInstance sees the lists
	private void waitForLoad() {
		try {
			load.get();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns pretty-printed JSON of copies of the rows whose category starts with the given text,
	 * none for a null text. It waits for run() to fill assaysByCategoryList, and throws
	 * NullPointerException if a row's category is null.
	 */
	public String getAssaysByCategoryList(String category) {
		waitForLoad();
		List<AssaysByCategoryRow> matchingList = new ArrayList<AssaysByCategoryRow>();
		for (AssaysByCategoryRow assaysByCategoryRow : assaysByCategoryList) {
			if (category != null && assaysByCategoryRow.getCategory().startsWith(category)) {
				matchingList.add(AssaysByCategoryRow.newInstance(assaysByCategoryRow));
			}
		}
		GsonBuilder gsonBuilder = new GsonBuilder();
		// This builder's result is discarded. The excludeFieldsWithoutExposeAnnotation setting
		// stays on the builder, so the Gson built on the next line still honours it.
		gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
		Gson gson = gsonBuilder.setPrettyPrinting().create();
		return gson.toJson(matchingList);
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
		assaysByCategoryList = assaysByCategoryWS.getAssaysByCategoryList();
		Util.println(true,"assaysByCategoryList.size()=" + assaysByCategoryList.size());
		
	}

}
