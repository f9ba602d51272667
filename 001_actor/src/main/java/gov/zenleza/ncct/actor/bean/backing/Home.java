/*
 * Session-scoped JSF backing bean for a chemical search page, reading image sizes, page sizes and
 * the toxicity-table layout from resource bundles when it is built. It delegates autocomplete,
 * exact resolving and synonym selection to the ChemIdentifier bean. It also runs its own
 * "contains" search, which splits hits into Page objects, groups those into PageJob tasks and runs
 * them on executor threads. The view reads image URLs, identifiers and page lists back through
 * getters. clear() resets the shared selection state (grid image, current synonym, currentGsid)
 * before each new search, so results from one search don't leak into the next.
 */
package gov.zenleza.ncct.actor.bean.backing;

import gov.zenleza.ncct.actor.chem.resolver.ChemIdentifier;
import gov.zenleza.ncct.actor.chem.resolver.ResolverResultsWS;
import gov.zenleza.ncct.actor.chem.resolver.SearchMethod;
import gov.zenleza.ncct.actor.chem.resolver.SynWS;
import gov.zenleza.ncct.actor.domain.Page;
import gov.zenleza.ncct.actor.domain.PageJob;
import gov.zenleza.ncct.actor.domain.TableTox;
import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.ActorwsSynonymContainsWS;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

import org.apache.commons.lang3.time.StopWatch;

/**
 * currentGsid, resolverResultsWS and the grid selection are shared by the URL and identifier
 * getters, which check them in a fixed priority order.
 */
@ManagedBean(name = "Home")
@SessionScoped
public class Home {

	private int width;
	private int height;
	private int pageSize;
	private int pageSizeLarge;

	private int newPageThreshold;
	private int activePageIndex = 0;

	private ChemIdentifier chemIdentifier;
	private ResourceBundle configRB;
	private ResourceBundle searchIdentiferRD;

	private ResolverResultsWS resolverResultsWS;
	private SynWS synWScurrent;
	private SynWS synWSgridImage; //selected in the grid
	private List<SynWS> synWSlist;

	private boolean gridVisible = true;
	private boolean multiChemPanelVisible = false;

	private List<TableTox> tableToxList = new ArrayList<>();
	private int currentGsid;

	private String containsText = "dummy text";
	private String autocompleteText="autocomplete text";
	private String containsQuery;

	private String cssClassGrid = "hidden";
	private String resolveQuery;

	private List<Page> pageList = new ArrayList<Page>();
	private ArrayList<PageJob> pageJobList;
	private Searcher searcher = new Searcher();

	/**
	 * Must run inside a Faces request, since it reads FacesContext.getCurrentInstance(). A missing
	 * bundle key throws MissingResourceException, and a non-numeric size value throws
	 * NumberFormatException, so either one stops the bean from being built.
	 */
	public Home() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		configRB = facesContext.getApplication().getResourceBundle(facesContext, "config");
		this.chemIdentifier = (ChemIdentifier) facesContext.getELContext().
				getELResolver().getValue(facesContext.getELContext(), null, "ChemIdentifier");
		searchIdentiferRD = facesContext.getApplication().getResourceBundle(facesContext, "searchidentifier");

		this.width=Integer.valueOf(searchIdentiferRD.getString("singleImageWidth"));
		this.height=Integer.valueOf(searchIdentiferRD.getString("singleImageHeight"));
		this.pageSize=Integer.valueOf(searchIdentiferRD.getString("paginationPageSize"));
		this.pageSizeLarge=Integer.valueOf(searchIdentiferRD.getString("paginationLargePageSize"));

		this.newPageThreshold=Integer.valueOf(searchIdentiferRD.getString("paginationNewPageSizeThreshold"));

		initTableToxList();
	}

	/**
	 * TableToxicity is a flat comma list read in groups of five: groupId, name, columnLabel,
	 * symbol, show. For example, "1,Acute,A,a,true,2,Chronic,C,c,false" keeps only the first
	 * entry. A field count that is not a multiple of five throws ArrayIndexOutOfBoundsException on
	 * the last group.
	 */
	private void initTableToxList() {
		// Clearing first means that calling this again rebuilds the list instead of appending
		// duplicates.
		tableToxList.clear();
		String tableToxicity = configRB.getString("TableToxicity");
		String[] tableToxicityParts = tableToxicity.split(",");
		for (int i = 0; i < tableToxicityParts.length; i = i + 5) {
			TableTox tableTox = new TableTox();
			tableTox.setGroupId(Integer.valueOf(tableToxicityParts[i + 0].trim()));
			tableTox.setName(tableToxicityParts[i + 1].trim());
			tableTox.setColumnLabel(tableToxicityParts[i + 2].trim());
			tableTox.setSymbol(tableToxicityParts[i + 3].trim());
			tableTox.setShow(Boolean.valueOf(tableToxicityParts[i + 4].trim()));
			if (tableTox.isShow()) {
				tableToxList.add(tableTox);

			}
		}
		Util.println(false, tableToxList);
	}

	/**
	 * Builds the image URL from the first source present: a positive currentGsid, then the
	 * resolver's gsid, then its SMILES. It returns null when none of these exists, and also
	 * returns null when currentGsid is 0 and no resolve has run. Exceptions are printed and leave
	 * url as far as it got.
	 */
	public String getCurrentImageUrl() {
		String url = null;
		if (currentGsid > 0) {
			try {
				url = configRB.getString("ImageUrl");
				// Each placeholder is filled with replaceFirst, so only the first occurrence in
				// the template is replaced.
				url = url.replaceFirst("<#param#>", "gsid");
				url = url.replaceFirst("<#paramVal#>", "" + currentGsid);
				url = url.replaceFirst("<#width#>", "" + width);
				url = url.replaceFirst("<#height#>", "" + height);
				url = url.replaceFirst("<#fmt#>", "svg");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (resolverResultsWS != null) {
			if (resolverResultsWS.getSynGsid() != null) {
				try {
					url = configRB.getString("ImageUrl");
					url = url.replaceFirst("<#param#>", "gsid");
					url = url.replaceFirst("<#paramVal#>", "" + resolverResultsWS.getSynGsid());
					url = url.replaceFirst("<#width#>", "" + width);
					url = url.replaceFirst("<#height#>", "" + height);
					url = url.replaceFirst("<#fmt#>", "svg");

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (resolverResultsWS.getSmiles() != null) {
				try {
					url = configRB.getString("ImageSmilesUrl");
					// SMILES can contain characters such as '#', '+' and '/', so it is URL-encoded
					// as UTF-8 before it is put into the query template.
					url = url.replaceFirst("<#smiles#>", "" + URLEncoder.encode(resolverResultsWS.getSmiles(), "UTF-8"));
					url = url.replaceFirst("<#width#>", "" + width);
					url = url.replaceFirst("<#height#>", "" + height);
					url = url.replaceFirst("<#fmt#>", "svg");

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		Util.println(false, "url=" + url);
		return url;
	}

	/**
	 * The grid selection (synWSgridImage) overrides ChemIdentifier's selected synonym. Whichever
	 * wins is stored in synWScurrent as a side effect, which getSynWScurrent then returns.
	 */
	public String getImageUrl() {
		Integer gsid = null;
		String url = null;
		try {
			url = configRB.getString("ImageUrl");
			url = url.replaceFirst("<#param#>", "gsid");
			url = url.replaceFirst("<#width#>", "" + width);
			url = url.replaceFirst("<#height#>", "" + height);
			synWScurrent = chemIdentifier.getSelectedSyn();
			if (synWSgridImage != null) {
				synWScurrent = synWSgridImage;
			}
			// This local copy is taken from ChemIdentifier and hides the field of the same name,
			// so this method does not use the field that onResolve sets.
			ResolverResultsWS resolverResultsWS = chemIdentifier.getResolverResultsWS();

			if (synWScurrent != null) {
				gsid = synWScurrent.getGsid();
				Util.println(false, "gsid=" + gsid);
				url = url.replaceFirst("<#paramVal#>", "" + gsid);
			} else if (resolverResultsWS != null) {
				gsid = resolverResultsWS.getSynGsid();
				String smiles = resolverResultsWS.getSmiles();
				if (gsid != null) {
					Util.println(false, "gsid=" + gsid);
					url = url.replaceFirst("<#paramVal#>", "" + gsid);
				} else if (smiles != null) {
					String encodedSmiles = URLEncoder.encode(smiles, "UTF-8");
					url = configRB.getString("ImageSmilesUrl");
					url = url.replaceFirst("<#smiles#>", "" + encodedSmiles);
					url = url.replaceFirst("<#width#>", "" + width);
					url = url.replaceFirst("<#height#>", "" + height);
				}

			}
			url = url.replaceFirst("<#fmt#>", "svg");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Util.println(false, "url=" + url);
		return url;
	}

	public List<SynWS> getSynWSlist() {
		return synWSlist;
	}

	/**
	 * Reads the clicked gsid from the request parameter "selectedImageGsid". A missing or
	 * non-numeric value throws NumberFormatException, which is caught, so the earlier grid
	 * selection is kept.
	 */
	public void onImageSelection() {
		FacesContext fc = FacesContext.getCurrentInstance();
		Integer selectedGsid = null;
		try {
			selectedGsid = Integer.valueOf(getParam(fc, "selectedImageGsid"));
			for (SynWS synWS : synWSlist) {
				// getGsid returns an int, so selectedGsid is unboxed and the values are compared.
				// If no entry matches, synWSgridImage keeps its earlier value.
				if (synWS.getGsid() == selectedGsid) {
					synWSgridImage = synWS;
					break;
				}
			}
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
			Util.println(false, "getParam(fc, \"selectedImageGsid\")=" + getParam(fc, "selectedImageGsid"));
		}
		Util.println(false, "selectedGsid=" + selectedGsid);

	}
	private String getParam(FacesContext fc, String paramName) {
		Map<String, String> params = fc.getExternalContext().getRequestParameterMap();
		return params.get(paramName);
	}

	public List<SearchMethod> getSearchMethods() {
		return chemIdentifier.getSearchMethods();
	}

	public void onMatchTypeSelection() {
		chemIdentifier.onMatchTypeSelection();
	}

	public int getMinAutocompleteLength() {
		return chemIdentifier.getMinAutocompleteLength();
	}

	public List<String> completeMethod(String query) {
		return chemIdentifier.completeMethod(query);
	}

	/**
	 * Returns the same completions as completeMethod, with each one wrapped in double quotes, for
	 * example bisphenol A becomes "bisphenol A".
	 */
	public List<String> getCompleteMethod2(String query) {
		Util.println(false, "query=" + query);
		List<String> x = chemIdentifier.completeMethod(query);
		List<String> y = new ArrayList<>();
		for (String s : x) {
			y.add("\"" + s + "\"");
		}
		return y;
	}

	/**
	 * Takes no query and always asks for completions of "bisphenol", quoting each result as
	 * getCompleteMethod2 does.
	 */
	public List<String> getCompleteMethod() {
		List<String> x = chemIdentifier.completeMethod("bisphenol");
		List<String> y = new ArrayList<>();
		for (String s : x) {
			y.add("\"" + s + "\"");
		}
		return y;
	}

	public void onSynonymSelect() {
		clear();
		chemIdentifier.onSynonymSelect();
	}

	/**
	 * clear() sets currentGsid to 0 first. So if the resolver returns no gsid, the getters fall
	 * back to resolverResultsWS (gsid or SMILES) instead of an earlier chemical.
	 */
	public void onResolve() {
		clear();
		Util.println(false);
		Util.println(false, "resolveQuery=" + resolveQuery);
		chemIdentifier.setIdentifierStr(resolveQuery);
		chemIdentifier.onConvertExact();
		resolverResultsWS = chemIdentifier.getResolverResultsWS();
		if (resolverResultsWS.getSynGsid() != null) {
			currentGsid = resolverResultsWS.getSynGsid();
		}
	}

	/**
	 * Blocks until the first page job has finished, then starts the remaining jobs on background
	 * threads and returns without waiting for them. It also builds a separate grid list of SynWS
	 * objects, each holding only a gsid.
	 */
	public void onContains() {
		clear();
		Util.println(false);
		Util.println(false, "containsQuery=" + containsQuery);		
		ActorwsSynonymContainsWS actorwsSynonymContainsWS=new ActorwsSynonymContainsWS();		
		Integer count = actorwsSynonymContainsWS.getCount(containsQuery);		
		System.out.println("containsQuery="+containsQuery + " count = "+count);
		
		//get the pages
		
		try {
		
		// limit starts as pageSize, but useAutoLimit is true, so the formula below replaces it.
		int limit=pageSize;
		boolean useAutoLimit=true;
		
		if (useAutoLimit) {
			// Integer arithmetic makes the page size grow in steps of 50 with the hit count,
			// capped at 200. For count 1000 the steps are 20, then 70, then 1, giving 50. Count
			// 5000 gives 150. Count 10000 gives 250, which is cut to 200.
			limit = (count/50+50)/50*50;
			limit=Math.min(limit,200);
		}
		
		int offset = 0;
		pageList.clear();
		// With count 120 and limit 50 this makes three pages, at offsets 0, 50 and 100. With count
		// 0 no pages are made.
		while (offset < count) {								
				Page page = new Page(containsQuery,limit,offset,count);
				pageList.add(page);				
				offset += limit;
		}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		//get the list of PageJobs including the List<Page> for each Job
		try {
			// The first job holds only page 0, so it can finish quickly. Each later job holds up
			// to 100 pages. For 250 pages the ranges are [0,1), [1,101), [101,201) and [201,250).
			// subList views are backed by pageList, so the jobs hold the same Page objects that
			// the page getters read. When pageList is empty, subList(0,1) throws and the exception
			// is caught, so pageJobList stays empty.
			int startIndex = 0;
			int endIndex = 1;
			pageJobList = new ArrayList<>();
			pageJobList.add(new PageJob(pageList.subList(startIndex, endIndex)));
			while (endIndex < pageList.size()) {
				startIndex = endIndex;
				endIndex = Math.min(endIndex + 100, pageList.size());
				pageJobList.add(new PageJob(pageList.subList(startIndex, endIndex)));
				
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		//get the first job quickly
		try {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		// Calling shutdown() after the single submit lets awaitTermination report when that one
		// job is done. The loop polls every 100 ms, so this thread waits for the first page
		// however long it takes.
		ExecutorService executorService = Executors.newFixedThreadPool(1);
		executorService.submit(pageJobList.get(0));	
		executorService.shutdown();
		boolean ok = false;
		while (!ok) {
			try {
				ok = executorService.awaitTermination(100, TimeUnit.MILLISECONDS);
				
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		
		
		stopWatch.stop();
		Util.println(false, "ok=" + ok); 
		Util.println(false, "Time for first PageJob\n" + stopWatch.toString()+"\n"+pageJobList.get(0));
				
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		//once the first job is done, run the remaining
		try {
		// These jobs run two at a time. shutdown() only stops new submissions, so the jobs keep
		// running after onContains returns.
		if (pageJobList.size()>1) {
			int numThreads=2;
			ExecutorService executorService = Executors.newFixedThreadPool(numThreads);
			for (int i = 1; i < pageJobList.size(); i++) {
				executorService.submit(pageJobList.get(i));		
			}
			executorService.shutdown();		
		}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		//for the grid
		int[] gsids = actorwsSynonymContainsWS.getGsids(containsQuery, 1000, 0);
			Util.println(false, "received gsids with gsids.length=" + gsids.length);			
		
		try {
			synWSlist = new ArrayList<>();
			for (int i = 0; i < gsids.length; i++) {
				SynWS synWS = new SynWS();
				synWS.setGsid(gsids[i]);
				synWSlist.add(synWS);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// A new search always starts the view at the first page.
		activePageIndex=0; //reset the active page
		Util.println(false, "END OF: onContains() END OF: onContains() END OF: onContains() END OF: onContains() END OF: onContains() END OF: onContains() ");
		
	}

	public void onConvertOLD() {
		clear();
		chemIdentifier.onConvert();
		synWSlist = chemIdentifier.getSynWSlist();
		if (synWSlist != null) {
			List<SynWS> removals = new ArrayList<>();
			for (SynWS ws : synWSlist) {
			}
			Util.println(false, "synWSlist.size()=" + synWSlist.size() + " removals.size()=" + removals.size());
			synWSlist.removeAll(removals);

		}
	}

	/**
	 * Setting currentGsid to 0 stands for "no gsid", because the getters test currentGsid > 0.
	 */
	private void clear() {
		synWSgridImage=null;
		synWScurrent=null;
		currentGsid=0;
	}

	public SynWS getSynWScurrent() {
		Util.println(false, "synWScurrent=" + synWScurrent);
		return synWScurrent;
	}

	public boolean isGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean gridVisible) {
		this.gridVisible = gridVisible;
	}

	public String getCssClassGrid() {
		return cssClassGrid;
	}

	public void setCssClassGrid(String cssClassGrid) {
		this.cssClassGrid = cssClassGrid;
	}

	/**
	 * The stored flag is worked out again from synWSlist on every call, so a value set through the
	 * setter is replaced at the next read.
	 */
	public boolean isMultiChemPanelVisible() {
		if (synWSlist == null) {
			multiChemPanelVisible = false;
		} else if (synWSlist.isEmpty()) {
			multiChemPanelVisible = false;
		} else {
			multiChemPanelVisible = true;
		}
		Util.println(false, "multiChemPanelVisible=" + multiChemPanelVisible);
		return multiChemPanelVisible;
	}

	public void setMultiChemPanelVisible(boolean multiChemPanelVisible) {
		this.multiChemPanelVisible = multiChemPanelVisible;
	}

	public boolean isActiveAutoComplete() {
		return chemIdentifier.isActiveAutoComplete();
	}

	public void setActiveAutoComplete(boolean activeAutoComplete) {
		chemIdentifier.setActiveAutoComplete(activeAutoComplete);
	}

	public String getActiveSearchMethodDisplay() {
		return chemIdentifier.getSearchMethodCurrent().getLabel();
	}

	public List<TableTox> getTableToxList() {
		return tableToxList;
	}

	public int getCurrentGsid() {
		Util.println(false, "currentGsid=" + currentGsid);
		return currentGsid;
	}

	/**
	 * Uses the same priority as getCurrentImageUrl: a positive currentGsid is looked up through
	 * the searcher, and otherwise the resolver's InChIKey is used.
	 */
	public String getCurrentInchiKey() {
		String inChiKey = null;
		if (currentGsid > 0) {
			inChiKey = searcher.getChemicalInfoByGsid(currentGsid).getInchiKey();
		} else if (resolverResultsWS != null) {
			inChiKey = resolverResultsWS.getInChiKey();
		}
		return inChiKey;
	}

	public void setCurrentGsid(int currentGsid) {
		Util.println(false, "currentGsid=" + currentGsid);
		this.currentGsid = currentGsid;
	}

	/**
	 * Any lookup failure is caught and logged together with the gsid and the partial results, and
	 * the method returns null.
	 */
	public String getCurrentCasrn() {
		String casrn = null;
		ChemicalInfo chemicalInfo = null;
		try {

			Searcher searcher = new Searcher();
			chemicalInfo = searcher.getChemicalInfoByGsid(currentGsid);
			casrn = searcher.getChemicalInfoByGsid(currentGsid).getCasrn();
		} catch (Exception ex) {
			StringBuilder message = new StringBuilder();
			message.append("currentGsid=" + currentGsid + "\n");
			message.append("chemicalInfo=" + chemicalInfo + "\n");
			message.append("casrn=" + casrn + "\n");
			Util.println(false, message.toString());
		}
		return casrn;
	}

	/**
	 * Failures are swallowed and give null, so the view shows nothing rather than an error.
	 */
	public String getCurrentPreferredName() {
		String preferredName = null;
		try {
			preferredName = searcher.getChemicalInfoByGsid(currentGsid).getPreferredName();
		} catch (Exception ex) {

		}
		return preferredName;
	}

	public void onChemicalSelection() {
		Util.println(false);
	}

	public void onChemicalSelection2() {
		Util.println(false);
	}

	public void onPreventTimeout() {
		Util.println(false);
	}

	public String getContainsText() {
		return containsText;
	}

	public void setContainsText(String containsText) {
		Util.println(false, "containsText=" + containsText);
		this.containsText = containsText;
	}

	public String getAutocompleteText(){
		Util.println(false, "autocompleteText=" + autocompleteText);
		return autocompleteText;
	}

	public void setAutocompleteText(String autocompleteText){
		Util.println(false, "autocompleteText=" + autocompleteText);
		this.autocompleteText=autocompleteText;
	}

	/**
	 * Returns one inner list per Page, in offset order. Jobs still running in the background may
	 * not have filled later pages yet.
	 */
	public List<List<SynWS>> getSynWSpages() {
		List<List<SynWS>> pages = new ArrayList<>();
		for (Page page : pageList) {
			pages.add(page.getSynWSlist());
		}

		return pages;
	}

	public int getSynWSpagesSize() {
		return pageList.size();
	}

	public int getActivePageIndex() {
		return activePageIndex;
	}

	public void setActivePageIndex(int activePageIndex) {
		this.activePageIndex = activePageIndex;
	}

	/**
	 * An index out of range, or any failure while reading the page, returns an empty list instead
	 * of throwing.
	 */
	public List<SynWS> getSynWSpage(int index) {
		List<SynWS> rtrn;
		try {
			rtrn = pageList.get(index).getSynWSlist();
		} catch (Exception ex) {
			rtrn = new ArrayList<>();
		}
		return rtrn;
	}

	/**
	 * An index that is not a number is logged, and the current page stays active.
	 */
	public void onPageSelection(String newPageIndexStr) {
		try {
			int newPageIndex = Integer.valueOf(newPageIndexStr);
			Util.println(false, "newPageIndex=" + newPageIndex);
			activePageIndex = newPageIndex;
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Takes no argument and always moves the view to page index 2.
	 */
	public void onPageSelection() {
		int newPageIndex=2;
		Util.println(false, "newPageIndex=" + newPageIndex);
		activePageIndex = newPageIndex;
	}

	/**
	 * Every Page is built with the same total, so the first page holds the hit count. With no
	 * pages the result is 0.
	 */
	public int getSynWSsize() {
		try {
			return pageList.get(0).getTotalCount();
		} catch (Exception ex) {
			return 0;
		}

	}

	public void setSynWSsize(int size) {
	}

	public void onHello() {
		Util.println(false, "hello");
	}

	public String getResolveQuery() {
		Util.println(false, "getResolveQuery resolveQuery=" + resolveQuery);
		return resolveQuery;
	}

	public void setResolveQuery(String resolveQuery) {
		Util.println(false, "setResolveQuery resolveQuery=" + resolveQuery);
		this.resolveQuery = resolveQuery;
	}

	public String getContainsQuery() {
		return containsQuery;
	}

	public void setContainsQuery(String containsQuery) {
		this.containsQuery = containsQuery;
	}



}
