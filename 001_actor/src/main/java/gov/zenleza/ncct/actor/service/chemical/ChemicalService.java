/*
 * Loads a table of chemical records once per process on a background thread, either from a
 * serialized file or by paging two web services. It publishes three copies of the table, sorted by
 * gsid, CAS number and InChIKey, in static volatile fields that Searcher binary-searches.
 * getInstance creates the singleton, whose constructor reads settings from the servlet config and
 * submits run to a one-thread executor, so callers must poll isInitialized before searching. On
 * the web-service path the CAS table is read and sorted first, because the result-group pass finds
 * each chemical through Searcher by CAS number and writes assay flags into the shared records,
 * which may then be serialized for the next start.
 */
package gov.zenleza.ncct.actor.service.chemical;

import gov.zenleza.ncct.actor.domain.CasTable;
import gov.zenleza.ncct.actor.domain.ResultGroupCountRow;
import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.utils.Memory;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DsstoxCasTableWS;
import gov.zenleza.ncct.actor.webservices.ResultGroupCountWS;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.time.StopWatch;

public class ChemicalService implements Runnable {

	private static ChemicalService instance = null;

	/**
	 * Element 1 of the stack trace is the frame running this initializer, so this yields this
	 * class's own name for log messages.
	 */
	private String className = Thread.currentThread().getStackTrace()[1].getClassName();

	/**
	 * Records in load order; only the loader thread reads or replaces it, and the sorted lists
	 * below hold these same record objects.
	 */
	private List<ChemicalInfo> chemicalInfoTable;

	/**
	 * Package-visible for Searcher, and volatile so a searching thread sees each list once the
	 * loader thread assigns it; they are null until then.
	 */
	static volatile List<ChemicalInfo> chemicalInfoTableSortedByGsid;
	static volatile List<ChemicalInfo> chemicalInfoTableSortedByCasrn;
	static volatile List<ChemicalInfo> chemicalInfoTableSortedByInchiKey;

	private ResourceBundle config = MyAppServletContextListener.getConfig();

	private String chemicalInfoSerialFilename;
	private String chemicalInfoSerialRealPath;
	private boolean serializeChemicalInfo; 
	private boolean deserializeChemicalInfo;
	private int readLimitForCasTable;
	private int readLimitForResultGroupCount;
	/**
	 * CAS numbers from result-group rows that had no record in the CAS-sorted table; it grows
	 * across every page of one load.
	 */
	private List<String> casrnsNotInDsstox = new ArrayList<>();

	/**
	 * Set when run finishes whether or not loading threw, so a true value does not by itself mean
	 * the sorted lists were assigned.
	 */
	private static volatile boolean initialized = false;
	
	public static boolean isInitialized() {
		return initialized;
	}
	
	private ChemicalService() {
		// use the ResourceBundle
		serializeChemicalInfo = Boolean.valueOf(config.getString("serializeChemicalInfo"));
		deserializeChemicalInfo = Boolean.valueOf(config.getString("deserializeChemicalInfo"));
		chemicalInfoSerialFilename = config.getString("chemicalInfoSerialFilename");
		readLimitForCasTable = Integer.valueOf(config.getString("readLimitForCasTable"));
		readLimitForResultGroupCount = Integer.valueOf(config.getString("readLimitForResultGroupCount"));
		try {
			// Outside a servlet container this lookup throws, and the file goes in the user's home
			// directory instead, e.g. a filename x.ser becomes <home>/x.ser.
			chemicalInfoSerialRealPath = MyAppServletContextListener.getFilePath(chemicalInfoSerialFilename);
		} catch (Exception e) {
			// if this was not called from the webapp
			String sep = System.getProperty("file.separator");
			// the user's home directory
			String sDir = System.getProperty("user.home");
			chemicalInfoSerialRealPath = sDir + sep + chemicalInfoSerialFilename;
		}

		
		
		Util.println(true, "Memory starting memory\n" + Memory.getMemory());
		
		StringBuilder sb = new StringBuilder();
		sb.append("serializeChemicalInfo=" + serializeChemicalInfo + "\n");
		sb.append("deserializeChemicalInfo=" + deserializeChemicalInfo + "\n");
		sb.append("chemicalInfoSerialFilename=" + chemicalInfoSerialFilename + "\n");
		sb.append("readLimitForCasTable=" + readLimitForCasTable + "\n");
		sb.append("readLimitForResultGroupCount=" + readLimitForResultGroupCount + "\n");
		sb.append("chemicalInfoSerialRealPath=" + chemicalInfoSerialRealPath + "\n");
		sb.append("chemicalInfoSerialRealPath=" + chemicalInfoSerialRealPath + "\n");
		sb.append("Memory starting memory\n" + Memory.getMemory()+"\n");
		
		Util.println(true, "Initial values:\n" + sb.toString());


		// Returns at once; loading carries on in the executor thread after the constructor and
		// getInstance have returned.
		init();
	}

	// Static method to get the instance
	public static synchronized ChemicalService getInstance() {

		// Never instantiated before

		if (instance == null) {
			// Synchronized so concurrent first callers share one instance and only one background
			// load is started.
			instance = new ChemicalService();
		}
		return instance;
	}

	private void init() {
		Util.println(true, "starting thread to initialize " + this.className);
		// A single-thread pool runs the load; shutdown lets the submitted task finish but refuses
		// new ones, so the thread ends afterwards.
		ExecutorService executor = Executors.newFixedThreadPool(1);
		executor.submit(this);
		executor.shutdown();
	}

	@Override
	public void run() {
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		try {
			Util.println(true);
			// The file path skips both web services, so the records keep whatever assay flags and
			// gcids were serialized with them.
			if (deserializeChemicalInfo) {
				try {

					this.chemicalInfoTable = deserializeList(chemicalInfoSerialRealPath);

					chemicalInfoTableSortedByGsid = sortByGsid(chemicalInfoTable);
					chemicalInfoTableSortedByCasrn = sortByCasrn(chemicalInfoTable);
					chemicalInfoTableSortedByInchiKey = sortByInchiKey(chemicalInfoTable);

				}

				catch (Exception e) {
					// Any read failure, a missing file included, falls back to the full
					// web-service load and may rewrite the file.
					Util.println(true, "Unable to deserialize " + chemicalInfoSerialRealPath
							+ " Refreshing from Web Services.");
					readCasTableListFromWS();
					// Sorting must come before readResultGroupCountFromWS, whose Searcher lookups
					// read chemicalInfoTableSortedByCasrn.
					chemicalInfoTableSortedByGsid = sortByGsid(chemicalInfoTable);
					chemicalInfoTableSortedByCasrn = sortByCasrn(chemicalInfoTable);
					chemicalInfoTableSortedByInchiKey = sortByInchiKey(chemicalInfoTable);
					readResultGroupCountFromWS();
					if (serializeChemicalInfo)
						serializeToFile(chemicalInfoTable, chemicalInfoSerialRealPath);
				}
			} else {
				// Same sequence as the fallback above, used when deserialization is switched off.
				readCasTableListFromWS();
				chemicalInfoTableSortedByGsid = sortByGsid(chemicalInfoTable);
				chemicalInfoTableSortedByCasrn = sortByCasrn(chemicalInfoTable);
				chemicalInfoTableSortedByInchiKey = sortByInchiKey(chemicalInfoTable);
				readResultGroupCountFromWS();
				if (serializeChemicalInfo)
					serializeToFile(chemicalInfoTable, chemicalInfoSerialRealPath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached after an Exception too, since the catch above only prints it.
		ChemicalService.initialized = true;
		stopWatch.stop();

		Util.println(true, "finshed loading ChemicalInfoTable chemicalInfoTable.size()=" + chemicalInfoTable.size()
				+ " stopWatch=" + stopWatch.toString());
		

		Util.println(true, "Memory end of ChemicalService init. memory\n" + Memory.getMemory());
		

	}

	// one bit per chemical group, starting with group id 17
	private int getCurrentFlag(ResultGroupCountRow r) {
		// Example: chemical group id 19 with a positive count gives 1 << 2 = 4, while a zero count
		// gives 0 and sets no bit; ids 17 to 32 fill bits 0 to 15.
		int currentFlag = 0;
		if (r.getResultGroupCount() > 0) {
			currentFlag = 1 << (r.getChemicalGroupId() - 17);
		}
		return currentFlag;
	}

	private void readResultGroupCountFromWS() {

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();

		List<ResultGroupCountRow> resultGroupCountRowList = new ArrayList<>();

		// Each page holds a whole number of 16-row chemicals, so no chemical is split between
		// pages; a setting of 1000 reads 16000 rows per page at offsets 0, 16000, 32000 and so on.
		int limit = readLimitForResultGroupCount * 16;
		int offset = 0;
		int i = 0;

		ResultGroupCountWS ws = new ResultGroupCountWS();
		ws.setDebug(true);

		// A page shorter than limit, an empty one included, is taken as the last; a total that is
		// an exact multiple of limit costs one extra empty request.
		do {
			offset = limit * i;
			resultGroupCountRowList = ws.getResultGroupCountLimit(limit, offset);
			setAssayCategoryFlags(resultGroupCountRowList);
			i++;
		} while (resultGroupCountRowList.size() == limit);

		resultGroupCountRowList = null;

		stopWatch.stop();

		Util.println(true, "finished setting result group flags stopWatch=" + stopWatch.toString());
	}

	private void setAssayCategoryFlags(List<ResultGroupCountRow> resultGroupCountRowList) {
		Searcher searcher = new Searcher();

		int flagsInt = 0;
		int count = 0;
		int rejected = 0;

		// Rows are taken in groups of 16 in list order, so the flags are right only if each
		// chemical's 16 rows arrive together; rows after the last full group are ORed but never
		// stored.
		for (int j = 0; j < resultGroupCountRowList.size(); j++) {
			ResultGroupCountRow r = resultGroupCountRowList.get(j);
			flagsInt = flagsInt | this.getCurrentFlag(r);

			// every 16 rows make up the flags of one chemical
			if ((j + 1) % 16 == 0) {

				// OR-ing lets any positive row of the group set its bit, e.g. bits 0 and 2 give 5,
				// and the cast keeps the low 16 bits.
				short flags = (short) flagsInt;
				// The CAS number and generic chemical id are taken from the group's 16th row.
				String casrn = r.getCasrn();
				ChemicalInfo chemicalInfo = searcher.getChemicalInfoByCasrn(casrn);

				if (chemicalInfo != null) {
					// The record is shared by every sorted list and by chemicalInfoTable, so the
					// flags show in each view and in the serialized file.
					chemicalInfo.setAssayCategoryFlags(flags);
					chemicalInfo.setGcid(r.getGenericChemicalId());
					count++;
				} else {
					casrnsNotInDsstox.add(casrn);
					rejected++;
				}

				// reset
				flagsInt = 0;
			}
		}

		System.out.println("count=" + count + " rejected=" + rejected + " casrnsNotInDsstox.size()="
				+ casrnsNotInDsstox.size());
		System.out.println();

	}

	/**
	 * The file is closed even if writeObject throws; errors are only printed and the load goes on.
	 */
	private <T> void serializeToFile(List<T> list, String filePath) {
		try (OutputStream file = new FileOutputStream(filePath)) {

			OutputStream buffer = new BufferedOutputStream(file);
			ObjectOutput output = new ObjectOutputStream(buffer);

			// Writes the whole list as one object graph, so each element must be Serializable;
			// otherwise a NotSerializableException, which is an IOException, is printed below.
			output.writeObject(list);

			output.flush();
			output.close();
			file.close();

			Util.println(true, list.size() + " properties written to file:\n" + filePath);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	private <T> List<T> deserializeList(String filePath) throws Exception {
		List<T> list = new ArrayList<T>();
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();

		try {
			InputStream file = new FileInputStream(filePath);
			InputStream buffer = new BufferedInputStream(file);
			ObjectInput input = new ObjectInputStream(buffer);

			// The cast does not check element types, so the caller gets whatever list the file
			// holds.
			list = (List<T>) input.readObject();

			input.close();
			file.close();

		} catch (FileNotFoundException e) {
			// Each failure is printed and rethrown so that run falls back to the web services.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		stopWatch.stop();
		Util.println(true, list.size() + " list elements read from file: " + filePath + " in " + stopWatch.toString());

		return list;

	}

	/**
	 * Replaces the table; paging stops at the first page smaller than readLimitForCasTable. A page
	 * that cannot be read ends the load with its exception, so no partial table is published.
	 */
	private void readCasTableListFromWS() {
		// A fresh list is made first, so a fallback after a failed deserialization starts from
		// empty.
		this.chemicalInfoTable = new ArrayList<ChemicalInfo>();

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();

		try {

			DsstoxCasTableWS ws = new DsstoxCasTableWS();
			ws.setDebug(true);
			int limit = readLimitForCasTable;
			int offset = 0;
			List<CasTable> casTableList = null;
			int i = 0;

			do {
				casTableList = null;
				// With a limit of 5000 the pages start at offsets 0, 5000, 10000 and so on.
				offset = limit * i;
				casTableList = ws.getCasTableList(limit, offset);
				// copy to chemicalInfoTable
				for (CasTable casTable : casTableList) {
					ChemicalInfo chemicalInfo = new ChemicalInfo();
					// Each CasTable row becomes one record, duplicates included; adding it before
					// the setters run is fine because the list holds the reference.
					chemicalInfoTable.add(chemicalInfo);
					chemicalInfo.setCasrn(casTable.getCasrn());
					chemicalInfo.setDsstoxSubstanceId(casTable.getDsstoxSubstanceId());
					chemicalInfo.setGsid(casTable.getGsid());
					chemicalInfo.setGcid(casTable.getGcid());

					chemicalInfo.setInchiKey(casTable.getInchiKey());
					// keep only the first line of the InChI
					try {
						chemicalInfo.setInchi(casTable.getInchi().split("\n")[0]);
					} catch (Exception e) {
						// no InChI: leave it null
						chemicalInfo.setInchi(null);
					}
					chemicalInfo.setPreferredName(casTable.getPreferredName());
					chemicalInfo.setSmiles(casTable.getSmiles());
					chemicalInfo.setMolFormula(casTable.getMolFormula());
					chemicalInfo.setMolWeight(casTable.getMolWeight());
				}

				System.out.println("l.size()=" + casTableList.size());
				System.out.println(Memory.getMemory());
				i++;
			} while (casTableList.size() == limit);

		} catch (Exception e) {
			e.printStackTrace();
			// Only unchecked exceptions can reach here, so the rethrow needs no throws clause; run
			// catches it.
			throw e;
		}
		stopWatch.stop();
		Util.println(true, chemicalInfoTable.size() + " Chemicals read from DsstoxCasTableWS() web service. stopWatch="
				+ stopWatch.toString());
	}

	private List<ChemicalInfo> sortByInchiKey(List<ChemicalInfo> list2sort) {

		// Sorts a copy so chemicalInfoTable keeps its load order; Collections.sort is stable, so
		// records with equal or missing keys keep their load order.
		List<ChemicalInfo> sortedList = new ArrayList<>();
		sortedList.addAll(list2sort);

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Collections.sort(sortedList, new ComparatorInchiKey());

		stopWatch.stop();

		Util.println(true, "done sorting by InchiKey stopWatch=" + stopWatch.toString());

		return sortedList;
	}

	private List<ChemicalInfo> sortByCasrn(List<ChemicalInfo> list2sort) {

		// Ordered by ComparatorCasrn, the order getChemicalInfoByCasrn searches.
		List<ChemicalInfo> sortedList = new ArrayList<>();
		sortedList.addAll(list2sort);

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Collections.sort(sortedList, new ComparatorCasrn());
		stopWatch.stop();

		Util.println(true, "done sorting by casrn stopWatch=" + stopWatch.toString());

		return sortedList;
	}

	private List<ChemicalInfo> sortByGsid(List<ChemicalInfo> list2sort) {

		// Ordered by ComparatorGsid, the order getChemicalInfoByGsid searches.
		List<ChemicalInfo> sortedList = new ArrayList<>();
		sortedList.addAll(list2sort);

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Collections.sort(sortedList, new ComparatorGsid());
		stopWatch.stop();

		Util.println(true, "done sorting by gsid stopWatch=" + stopWatch.toString());

		return sortedList;
	}

	public static void main(String[] args) {
		System.out.println("hello");
		// Starts the background load; the ten-second sleep gives it time, and the lookup returns
		// null if loading has not finished.
		ChemicalService.getInstance();

		Searcher searcher = new Searcher();
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ChemicalInfo chemicalInfo = searcher.getChemicalInfoByCasrn("80-05-7");
		System.out.println(chemicalInfo);
	}

}
