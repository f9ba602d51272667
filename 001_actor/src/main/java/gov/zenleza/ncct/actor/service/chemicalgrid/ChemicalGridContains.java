/*
 * Pages through chemicals whose synonyms contain a query string. The constructor gets the match
 * count `NC`, then splits rows 0..NC into jobs of `numPagesPerJob * CPP` rows each and submits
 * them to one single-thread executor, which runs them in submission order. It waits a bounded time
 * for the first job and queues the rest in the background. `getPageGsids` finds the job that
 * covers a page, waits for it, and copies that page's slice of gsids. `getPageChemicals` turns
 * those gsids into rows through `Searcher`. The navigation methods only move `currentPage`; the
 * chemicals are fetched when a page is requested.
 */
package gov.zenleza.ncct.actor.service.chemicalgrid;

import static gov.zenleza.ncct.actor.utils.Util.println;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.service.chemical.ChemicalInfo;
import gov.zenleza.ncct.actor.service.chemical.ChemicalService;
import gov.zenleza.ncct.actor.service.chemical.Searcher;
import gov.zenleza.ncct.actor.webservices.ActorwsSynonymContainsWS;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChemicalGridContains {

	private String query;
	private static ResourceBundle config = MyAppServletContextListener.getConfig();

	private static final int CPP = Integer.valueOf(config.getString("DataCollectionChemicalsPerPage"));

	
	private final int NC; // number of chemicals
	
	private int currentPage = 1;

	/**
	 * Each job covers this many pages; with CPP 20 a job covers 1000 rows.
	 */
	private int numPagesPerJob = 50;
	
	private ActorwsSynonymContainsWS actorwsSynonymContainsWS;
	private ExecutorService executorService1;
	private ExecutorService executorService2;
	private List<ChemicalGridContainsJob> jobs = new ArrayList<ChemicalGridContainsJob>();
	private Searcher searcher = new Searcher();

	/**
	 * No query, executor or jobs are set, so `getJob` finds nothing and every page comes back
	 * empty.
	 */
	public ChemicalGridContains() {
		this.NC = 0;
		println(false, "NC=" + 0);
	}
	
	public ChemicalGridContains(String query) {
		this.query = query;
		actorwsSynonymContainsWS = new ActorwsSynonymContainsWS();
		actorwsSynonymContainsWS.setDebug(false);
		this.NC = actorwsSynonymContainsWS.getCount(query);

		StringBuilder b = new StringBuilder();
		b.append("query=" + query + "\n");
		b.append("CPP=" + CPP + "\n");
		b.append("NC=" + NC + "\n");
		println(false, b.toString());

		// A single thread means the first job runs before any background job. `shutdown` at the
		// end lets all queued jobs complete.
		executorService1 = Executors.newFixedThreadPool(1);

		doFirstRead();
		doBackGroundReads();
		executorService1.shutdown();
	}

	// reads the first block of pages and waits a while for it to finish
	private void doFirstRead() {
		// When NC is 0 this job has limit 0 and covers no page.
		int limit = Math.min(NC, numPagesPerJob*CPP);
		int offset = 0;

		ChemicalGridContainsJob j = new ChemicalGridContainsJob(query, limit, offset);
		jobs.add(j);
		executorService1.submit(j);

		int count = 0;
		// Waits at most 500 polls of 20 ms, about 10 s. After that the constructor continues even
		// if the first job is still running.
		while (!jobs.get(0).done && !jobs.get(0).exceptionOccurred && count < 500) {
			count++;
			try {
				if (count == 1)
					System.out.println("sleeping while waiting for first job");
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	// queues jobs for the remaining blocks of pages
	private void doBackGroundReads() {

		// Example with NC 2500 and CPP 20 (block 1000): jobs run at offset 1000 with limit 1000,
		// then at offset 2000 with limit 500, then the loop stops at offset 2500. If NC is at most
		// one block, no jobs are added.
		int limit = Math.min(NC - numPagesPerJob*CPP, numPagesPerJob*CPP);
		int offset = numPagesPerJob*CPP;

		while (offset < NC) {
			ChemicalGridContainsJob j = new ChemicalGridContainsJob(query, limit, offset);
			jobs.add(j);
			executorService1.submit(j);
			offset += limit;
			limit = Math.min(NC - offset, numPagesPerJob*CPP);
		}
	}

	/**
	 * Returns the job whose range [offset, offset + limit) holds the page's first row. With CPP
	 * 20, page 51 starts at row 1000, which is the second job. Returns null for a page outside
	 * every range.
	 */
	private ChemicalGridContainsJob getJob(Integer page) {
		int startingOffset = (page - 1) * CPP;
		for (ChemicalGridContainsJob job : jobs) {
			int limit = job.limit;
			int offset = job.offset;
			if (offset <= startingOffset && startingOffset < offset+limit) {
				return job;
			}
		}
		return null;
	}

	/**
	 * Blocks up to about 1000 × 20 ms = 20 s for the page's job, or less if it gives up, then copies
	 * that page's slice of its gsids; no chemicals when the job has none.
	 */
	public int[] getPageGsids(Integer page) {
		int[] gsids = new int[0];

		ChemicalGridContainsJob job = getJob(page);
		if (job != null) {
			try {
				int count = 0;
				while (!job.done && !job.exceptionOccurred && count < 1000) {
					try {
						if (count == 1)
							System.out.println("sleeping while waiting for " + job.toString() + " job");
						Thread.sleep(20);
						count += 1;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				println(false, "WARNING: page=" + page + " job=" + job.toString() + " jobs.size()="+jobs.size());	
				return new int[0];
			}
			// A job that gave up after its retries leaves `gsids` null, so the page is empty.
			if (job.gsids == null)
				return gsids;
			
			println(false, "job.done="+job.done+" job.gsids.length="+job.gsids.length);
			// Page 52 with CPP 20 in the job at offset 1000 gives a start of 1020 - 1000 = 20. The
			// last slice is shorter when fewer than CPP gsids remain.
			int startingOffset = (page - 1) * CPP - job.offset;
			int numChemicals = Math.min(CPP, job.gsids.length - startingOffset);
			println(false, "startingOffset=" + startingOffset);
			gsids = new int[numChemicals];
			System.arraycopy(job.gsids, startingOffset, gsids, 0, numChemicals);
		}
		return gsids;
	}
	
	public List<DataCollectionChemical> getPageChemicals() {
		return getPageChemicals(currentPage);
	}

	/**
	 * Each gsid produces one row even when `Searcher` finds nothing. That row keeps its default,
	 * empty `ChemicalInfo` and a null casrn.
	 */
	public List<DataCollectionChemical> getPageChemicals(Integer page) {
		List<DataCollectionChemical> chemicals = new ArrayList<DataCollectionChemical>();
		int[] gsids = getPageGsids(page);
		for (int i = 0; i < gsids.length; i++) {
			DataCollectionChemical c = new DataCollectionChemical();
			chemicals.add(c);
			ChemicalInfo chemicalInfo = searcher.getChemicalInfoByGsid(gsids[i]);
			if (chemicalInfo != null) {
				c.setCasrn(chemicalInfo.getCasrn());
				c.setChemicalInfo(chemicalInfo);
				c.setGenericChemicalId(chemicalInfo.getGcid());
				c.setInDsstoxCasTable(true);
			}
		}
		return chemicals;
	}

	public int getNumChemicals() {
		return NC;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Clamps like the other navigation methods, then loads and prints that page but does not keep
	 * the result.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		if (this.currentPage < 1) {
			this.currentPage = 1;
		} else if (this.currentPage > (NC - 1) / CPP + 1) {
			this.currentPage = (NC - 1) / CPP + 1;
		}
		List<DataCollectionChemical> chemicals = getPageChemicals(this.currentPage);
		for (DataCollectionChemical c : chemicals) {
			System.out.println(c);
		}
	}

	/**
	 * Changes only the page number. The caller reads the rows later through `getPageChemicals()`.
	 */
	public String doPrevious() {
		currentPage = Math.max(currentPage - 1, 1);
		println(false, "currentPage=" + currentPage);
		return null;
	}

	public String doNext() {
		int save = currentPage;
		currentPage = Math.min(currentPage + 1, (NC - 1) / CPP + 1);
		println(false, "previous currentPage=" + save + " new currentPage=" + currentPage + " NC=" + NC + " CPP=" + CPP
				+ " query=" + query);
		return null;
	}

	public String doGo() {
		if (currentPage < 1) {
			currentPage = 1;
		} else if (currentPage >= (NC - 1) / CPP + 1) {
			currentPage = (NC - 1) / CPP + 1;
		}
		println(false, "currentPage=" + currentPage);
		return null;
	}

	/**
	 * Waits for `ChemicalService` to finish initializing, then prints gsids and chemicals for a
	 * sample query.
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

		ChemicalGridContains chemicalGridContains = new ChemicalGridContains("bisphenol");
		int[] gsids = chemicalGridContains.getPageGsids(0);

		for (int i = 0; i < gsids.length; i++) {
			System.out.print(gsids[i] + " ");
		}
		System.out.print("gsids.length=" + gsids.length);

		List<DataCollectionChemical> chemicals = chemicalGridContains.getPageChemicals(0);
		for (DataCollectionChemical chemical : chemicals) {
			System.out.println(chemical);
		}
	}

}
