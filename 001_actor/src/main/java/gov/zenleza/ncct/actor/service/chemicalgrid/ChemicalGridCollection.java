/*
 * Builds one page of a data collection's chemicals for a paged grid, and adds per-chemical details
 * to each row. The constructor fetches page 1 from the service using limit and offset. It then
 * starts a background thread (`run`) that loads the whole collection. Once the volatile
 * `allChemicalsLoaded` flag is set, every page change slices that full list instead of calling the
 * service again. Each navigation method clamps `currentPage` to 1..(NC - 1) / CPP + 1 and then
 * calls `queryForChemicals`, which replaces `dataCollectionChemicals` and fills in each row's
 * `ChemicalInfo`.
 */
package gov.zenleza.ncct.actor.service.chemicalgrid;

import static gov.zenleza.ncct.actor.utils.Util.println;

import gov.zenleza.ncct.actor.domain.ActorChemicalInfo;
import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;
import gov.zenleza.ncct.actor.service.chemical.ChemicalService;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.webservices.ActorChemicalInfoWS;
import gov.zenleza.ncct.actor.webservices.DataCollectionChemicalsWS;
import gov.zenleza.ncct.actor.webservices.ResultGroupCountWS;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChemicalGridCollection implements Runnable {

	private final Integer dataCollectionId;
	private static ResourceBundle config = MyAppServletContextListener.getConfig();

	/**
	 * Rows per page, read once per class from the config bundle. `Integer.valueOf` throws
	 * `NumberFormatException` if the value is not an integer.
	 */
	private static final int CPP = Integer.valueOf(config.getString("DataCollectionChemicalsPerPage"));
	/**
	 * Supplied by the caller rather than counted here, and used only to find the last page number.
	 */
	private final int NC; // number of chemicals
	
	private int currentPage = 1;
	private List<DataCollectionChemical> dataCollectionChemicals = new ArrayList<DataCollectionChemical>();
	private List<DataCollectionChemical> allDataCollectionChemicals;
	/**
	 * `run` writes this on the pool thread and `queryForChemicals` reads it on the caller's
	 * thread. Because `allDataCollectionChemicals` is assigned before this volatile write, a
	 * reader that sees true also sees the list.
	 */
	private volatile boolean allChemicalsLoaded = false;

	public ChemicalGridCollection(Integer dataCollectionId, int numChemicals) {
		this.dataCollectionId = dataCollectionId;
		this.NC = numChemicals;
		println(false, "dataCollectionId=" + dataCollectionId);

		StringBuilder b = new StringBuilder();
		b.append("dataCollectionId=" + dataCollectionId + "\n");
		b.append("CPP=" + CPP + "\n");
		b.append("NC=" + NC + "\n");
		println(false, b.toString());
		// The flag is still false at this point, so page 1 always comes from a limit/offset
		// service call. The full load starts only afterwards.
		queryForChemicals();
		queryForAllChemicals();
	}

	// loads the whole collection in the background
	private void queryForAllChemicals() {
		ExecutorService executorService1 = Executors.newFixedThreadPool(1);
		// One task on a one-thread pool. `shutdown` lets that task finish and then lets the thread
		// end.
		executorService1.submit(this);
		executorService1.shutdown();
	}

	@Override
	public void run() {
		DataCollectionChemicalsWS dataCollectionChemicalsWS = new DataCollectionChemicalsWS();
		dataCollectionChemicalsWS.setDebug(true);
		allDataCollectionChemicals = dataCollectionChemicalsWS.getDataCollectionChemicalList(dataCollectionId);
		println(false, "allDataCollectionChemicals.size()=" + allDataCollectionChemicals.size());		
		allChemicalsLoaded = true;
	}

	private void queryForChemicals() {
		
		if (allChemicalsLoaded) {
			// With CPP 20 and page 3, ind1 = 40 and ind2 = min(60, size). `subList` is a view, so
			// the enrichment below updates objects inside the full list.
			int ind1 = (currentPage - 1) * CPP;
			int ind2 = Math.min(ind1+CPP, allDataCollectionChemicals.size());			
			dataCollectionChemicals = allDataCollectionChemicals.subList(ind1, ind2);			
		} else {
			int limit = CPP;
			// Page 3 with CPP 20 asks the service for 20 rows starting at offset 40.
			int offset = (currentPage - 1) * CPP;

			DataCollectionChemicalsWS dataCollectionChemicalsWS = new DataCollectionChemicalsWS();
			dataCollectionChemicalsWS.setDebug(true);
			dataCollectionChemicals = dataCollectionChemicalsWS.getDataCollectionChemicalList(dataCollectionId,
					limit, offset);
			println(false, "currentPage=" + currentPage + " dataCollectionChemicals.size()="
					+ dataCollectionChemicals.size());
			println(false, "dataCollectionChemicals=" + dataCollectionChemicals);
		}
		Searcher searcher = new Searcher();
		// get chemical information for chemicals on the current page

		for (DataCollectionChemical c : dataCollectionChemicals) {
			// Chemicals found by CAS number get full DSSTox info; the rest fall back to the ACToR
			// service for name, SMILES and category flags.
			ChemicalInfo chemicalInfo = searcher.getChemicalInfoByCasrn(c.getCasrn());
			if (chemicalInfo != null) {
				c.setChemicalInfo(chemicalInfo);
				c.setInDsstoxCasTable(true);
			} else {
				c.setInDsstoxCasTable(false);
				ActorChemicalInfoWS actorChemicalInfoWS = new ActorChemicalInfoWS();
				ActorChemicalInfo actorChemicalInfo = actorChemicalInfoWS.getChemicalInfo(c.getCasrn());

				chemicalInfo = new ChemicalInfo();
				c.setChemicalInfo(chemicalInfo);
				chemicalInfo.setCasrn(c.getCasrn());
				chemicalInfo.setGcid(actorChemicalInfo.getGcid());
				chemicalInfo.setPreferredName(actorChemicalInfo.getPreferredName());
				chemicalInfo.setSmiles(actorChemicalInfo.getSmiles());

				// The flags come from result-group counts keyed by the ACToR gcid, not by CAS
				// number.
				ResultGroupCountWS r = new ResultGroupCountWS();
				short flags = r.getResultGroupCountFlags(actorChemicalInfo.getGcid());

				chemicalInfo.setAssayCategoryFlags(flags);
			}
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Clamps to 1..last page and reloads, e.g. NC 40, CPP 20 allows pages 1 and 2.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;

		if (this.currentPage < 1) {
			this.currentPage = 1;
		} else if (this.currentPage > (NC - 1) / CPP + 1) {
			this.currentPage = (NC - 1) / CPP + 1;
		}

		queryForChemicals();
	}

	public int getNumChemicals() {
		return NC;
	}

	public List<DataCollectionChemical> getDataCollectionChemicals() {
		return dataCollectionChemicals;
	}

	public String doPrevious() {

		// Stops at page 1 and reloads, even when the page did not change.
		currentPage = Math.max(currentPage - 1, 1);
		println(false, "currentPage=" + currentPage);
		queryForChemicals();
		return null;
	}

	public String doNext() {

		// With NC 14 and CPP 20 the last page is (13 / 20) + 1 = 1, so `doNext` stays on page 1.
		currentPage = Math.min(currentPage + 1, (NC - 1) / CPP + 1);
		println(false, "currentPage=" + currentPage);
		queryForChemicals();
		return null;
	}

	/**
	 * Clamps whatever value `currentPage` holds. Using >= gives the same result as > because both
	 * branches set the last page.
	 */
	public String doGo() {
		if (currentPage < 1) {
			currentPage = 1;
		} else if (currentPage >= (NC - 1) / CPP + 1) {
			currentPage = (NC - 1) / CPP + 1;
		}
		println(false, "currentPage=" + currentPage);
		queryForChemicals();
		return null;
	}

	/**
	 * Polls every 20 ms until `ChemicalService` reports it is initialized, then prints the first
	 * page of two collections.
	 */
	public static void main(String[] args) {
		ChemicalService.getInstance();
		while (!ChemicalService.isInitialized()) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		ChemicalGridCollection chemicalGridCollection = new ChemicalGridCollection(196, 14);
		List<DataCollectionChemical> l = chemicalGridCollection.getDataCollectionChemicals();
		for (DataCollectionChemical chem: l) {
			System.out.println(chem);
		}

		ChemicalGridCollection chemicalGridCollection1 = new ChemicalGridCollection(193, 91);
		List<DataCollectionChemical> l1 = chemicalGridCollection1.getDataCollectionChemicals();
		for (DataCollectionChemical chem: l1) {
			System.out.println(chem);
		}

	}

}
