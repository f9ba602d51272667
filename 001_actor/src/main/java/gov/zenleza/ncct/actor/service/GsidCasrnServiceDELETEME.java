/*
 * Keeps an in-memory cache of CasTable records and answers lookups by gsid, CASRN or InChIKey,
 * plus assay-category flag tests for a CASRN. A single shared instance is built lazily. Its
 * constructor reads configuration and then does one of two things: it loads the records from a
 * serialized file at once, or it starts a one-thread background job. That job fetches the records
 * from DsstoxCasTableWS, runs each record as a task on a 100-thread pool, may write the result to
 * the file, and then publishes it. Three lists hold the same records in different orders:
 * casTableList by gsid, sortedByCasrn by CASRN, and sortedByInchiKey, which holds only records
 * with a 27-character InChIKey. Lookups and the publishing step synchronize on the instance, so no
 * lookup sees a list while it is being sorted.
 */
package gov.zenleza.ncct.actor.service;

import gov.zenleza.ncct.actor.domain.CasTable;
import gov.zenleza.ncct.actor.domain.DsstoxProperties2;
import gov.zenleza.ncct.actor.resources.AssayCategoryConstants;
import gov.zenleza.ncct.actor.resources.ConfigService;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DsstoxCasTableWS;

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
import java.util.concurrent.TimeUnit;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.apache.commons.lang3.time.StopWatch;

/**
 * This is a singleton class
 * 
 * Purpose is to provide 
 * 1) a mapping between gsid and casrn
 * 2) obtain chemical names given gsid
 * 3) provide access to cached DSSTox records via GSID, CASRN, or InchiKey
 */
public class GsidCasrnServiceDELETEME implements Runnable, AssayCategoryConstants {
	
	/**
	 * The shared instance, created on the first getInstance call.
	 */
	private static GsidCasrnServiceDELETEME instance = null;
	// GSID to CasTable is unique, so list is OK
	private List<CasTable> casTableList = new ArrayList<CasTable>();
	// there are (theoretically) multiple InchiKey to CasTable, so list is needed
	private List<CasTable> sortedByInchiKey = new ArrayList<CasTable>();
	// there are (theoretically) multiple CASRN to CasTable, so list is needed
	private List<CasTable> sortedByCasrn = new ArrayList<CasTable>();
	
	/**
	 * Set in init from configuration; run writes the fetched list to filePath only when this is
	 * true.
	 */
	private Boolean serializeToFile;
	/**
	 * The servlet context's root real path with the configured file name appended; used for both
	 * reading and writing the serialized list.
	 */
	private String filePath;

	/**
	 * The first call runs init, which needs a current FacesContext to resolve the file path, so
	 * that call has to happen during a JSF request. Later calls return the same object.
	 */
	public static GsidCasrnServiceDELETEME getInstance() {
		if (instance == null) {
            instance = new GsidCasrnServiceDELETEME();
        }
        return instance;
	}
	
	private GsidCasrnServiceDELETEME(){
		init();
	}
	
	private void init() {
		// Each getString throws MissingResourceException if its key is absent, so all three keys
		// must be configured. Boolean.valueOf yields true only for "true" in any case; any other
		// value selects the file path.
		ResourceBundle resourceBundle = ConfigService.getInstance().getResourceBundle();
		
		// whether web service used to populate list, or data read from serialized file, set from configuration file:
		boolean useWebService = Boolean.valueOf(resourceBundle.getString("RefreshChemicalPropertiesServiceFromWebService"));
		String filename = resourceBundle.getString("ChemicalPropertiesServiceSerializationFile");
		serializeToFile = Boolean.valueOf(resourceBundle.getString("SerializeChemicalPropertiesService"));
		filePath = getRealPath(filename); 
		
		// In web-service mode, loading runs on a background thread and this constructor returns at
		// once. Until run() finishes, the lists are empty and lookups return null.
		if(useWebService) {
			// A one-thread pool runs this object's run method. Calling shutdown right after
			// execute lets that one task finish and then ends the thread.
			ExecutorService executorService = Executors.newFixedThreadPool(1);
			executorService.execute(this);
			executorService.shutdown();
		} else {
			// If the file can't be read, deserializeFromFile returns an empty list, and every
			// lookup then returns null.
			casTableList = deserializeFromFile(filePath);
			// The sorts must follow the load, since each binary search needs its list ordered by
			// the same comparator it searches with.
			sortByGsid();
			sortByInchiKey();
			sortByCasrn();
		}
	}
	
	@SuppressWarnings("unchecked")
	private void sortByGsid() {
		Util.println(false, "sorting by gsid");
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		Collections.sort(casTableList, new ComparatorGsid());
		stopWatch.stop();
		Util.println(false, "done sorting by gsid stopWatch="+stopWatch.toString());
	}
	
	@SuppressWarnings("unchecked")
	private void sortByInchiKey() {
		Util.println(false, "sorting by inchi key");
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		// Records with no properties, no InChIKey, or a key whose length isn't 27 are left out, so
		// getCasTableByInchiKey can never return them. Entries are appended to the existing list,
		// so this runs once per load.
		for (CasTable casTable : casTableList) {
			if(casTable.getDsstoxProperties() != null) {
				if(casTable.getDsstoxProperties().getInchiKey() != null) {
					if(casTable.getDsstoxProperties().getInchiKey().length() == 27) {
						sortedByInchiKey.add(casTable);
					}
				}
			}
		}
		Collections.sort(sortedByInchiKey, new ComparatorInchiKey());
		stopWatch.stop();
		Util.println(false, "done sorting by InchiKey stopWatch="+stopWatch.toString());
		Util.println(false, "sortedByInchiKey.size()="+sortedByInchiKey.size());
	}

	@SuppressWarnings("unchecked")
	private void sortByCasrn() {
		Util.println(false, "sorting by casrn");
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		// A separate list of the same references, so sorting it by CASRN leaves casTableList in
		// gsid order.
		sortedByCasrn.addAll(casTableList);
		Collections.sort(sortedByCasrn, new ComparatorCasrn());
		stopWatch.stop();
		Util.println(false, "done sorting by sortedByCasrn stopWatch="+stopWatch.toString());
		Util.println(false, "sortedByCasrn.size()="+sortedByCasrn.size());
	}
	
	private static String getRealPath(String filename) {
		ServletContext servletContext =    
		(ServletContext)
		FacesContext.getCurrentInstance().getExternalContext().getContext();
		// The filename is appended with no separator added, so the result depends on whether this
		// root path ends in one.
		String realPath = servletContext.getRealPath("/");
		return realPath + filename;
	}
	
	public synchronized String getCasrn(int gsid) {
		// USE THIS BINARY SEARCH APPROACH (WITH CASTABLE LIST SORTED)
		// TO GET CASTABLE FROM GSID
		try {
			CasTable key = new CasTable();
			key.setGsid(gsid); // this used by comparator
			// When the gsid is absent, binarySearch returns a negative insertion point, for
			// example -1 for a gsid below every entry. get then throws, and the catch turns that
			// into null. An empty list, as before the background load ends, takes the same route.
			@SuppressWarnings("unchecked")
			int index = Collections.binarySearch(casTableList, key, new ComparatorGsid()); 
			Util.println(false, "index="+index);
			return casTableList.get(index).getCasrn();
		} catch(Exception e) {
			return null;
		}
	}
	
	public synchronized CasTable getCasTableByGsid(int gsid) {
		// USE THIS BINARY SEARCH APPROACH (WITH CASTABLE LIST SORTED)
		// TO GET CASTABLE FROM GSID
		try {
			CasTable key = new CasTable();
			key.setGsid(gsid); // this used by comparator
			// Same search as getCasrn, but returns the whole record instead of its CASRN.
			@SuppressWarnings("unchecked")
			int index = Collections.binarySearch(casTableList, key, new ComparatorGsid()); 
			Util.println(false, "index="+index);
			return casTableList.get(index);
		} catch(Exception e) {
			return null;
		}
	}
	
	public synchronized CasTable getCasTableByCasrn(String casrn) {
		// USE THIS BINARY SEARCH APPROACH (WITH CASTABLE LIST SORTED)
		// TO GET CASTABLE FROM CASRN
		try {
			CasTable key = new CasTable();
			key.setCasrn(casrn); // this used by comparator
			// If several records share this CASRN, binarySearch returns one of them with no
			// guarantee which.
			@SuppressWarnings("unchecked")
			int index = Collections.binarySearch(sortedByCasrn, key, new ComparatorCasrn()); 
			Util.println(false, "index="+index);
			return sortedByCasrn.get(index);
		} catch(Exception e) {
			return null;
		}
	}
	
	public synchronized CasTable getCasTableByInchiKey(String inchiKey) { 
		// USE THIS BINARY SEARCH APPROACH (WITH CASTABLE LIST SORTED)
		// TO GET CASTABLE FROM INCHIKEY
		try {
			CasTable key = new CasTable();
			// The probe is a record whose properties hold only the InChIKey being looked up.
			DsstoxProperties2 dsstoxProperties = new DsstoxProperties2();
			dsstoxProperties.setInchiKey(inchiKey);
			key.setDsstoxProperties(dsstoxProperties);
			// As with CASRN, duplicate InChIKeys give back any one of the matches.
			@SuppressWarnings("unchecked")
			int index = Collections.binarySearch(sortedByInchiKey, key, new ComparatorInchiKey()); 
			Util.println(false, "index="+index);
			return sortedByInchiKey.get(index);
		} catch(Exception e) {
			return null;
		}
	}
	
	public synchronized String getPreferredName(int gsid) {
		// LINEAR SEARCH
		String preferredName = null;
		// A linear scan of the whole list that returns the first match's name. It returns null if
		// no gsid matches or the list is still empty.
		for (CasTable casTable : casTableList) {
			if(casTable.getGsid() == gsid) {
				preferredName = casTable.getPreferredName();
				break;
			}
		}
		return preferredName;
	}
	
	public synchronized DsstoxProperties2 getDsstoxProperties(int gsid) { 
		// LINEAR SEARCH
		DsstoxProperties2 dsstoxProperties = null;
		// The same scan as getPreferredName; it also returns null when the matching record has no
		// properties.
		for (CasTable casTable : casTableList) {
			if(casTable.getGsid() == gsid) {
				dsstoxProperties = casTable.getDsstoxProperties();
				break;
			}
		}
		return dsstoxProperties;
	}
	
	@Override
	public void run() {
		DsstoxCasTableWS dsstoxCasTableWS = new DsstoxCasTableWS();
		// Loaded into a local list; the lookups see it only once it is complete and sorted.
		List<CasTable> casTableList = dsstoxCasTableWS.getCasTableList();
		// An empty result only logs an error with the service URL. The method carries on, so the
		// empty list may still be serialized and published.
		if(casTableList.size() == 0) {
			String url = null;
			url = dsstoxCasTableWS.getUrl("deleteMe");
			StringBuilder b = new StringBuilder();
			b.append("ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR \n");
			b.append("ERROR casTableList.size()="+casTableList.size()+"\n");
			b.append("ERROR check that web service url is correct\n");
			b.append("ERROR web service url="+url+"\n");
			b.append("ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR ERROR \n");
			Util.println(false, b.toString());
		} else {
			String url = null;
			url = dsstoxCasTableWS.getUrl("deleteMe");
			StringBuilder b = new StringBuilder();
			b.append("web service url="+url+"\n");
			b.append("casTableList.size()="+casTableList.size()+"\n");
			Util.println(false, b.toString());
		}

		StopWatch stopWatch = new StopWatch();
		// Each CasTable is itself a Runnable, and up to 100 run at once. All are queued before
		// shutdown, which stops new submissions but lets queued tasks finish.
		ExecutorService executorService = Executors.newFixedThreadPool(100);
		for (CasTable casTable : casTableList) {
			executorService.execute(casTable);
		}
		executorService.shutdown();
		
		boolean ok = false;
		stopWatch.start();
		// Waits in 60-second slices, logging progress each time, until every task has ended. An
		// interrupt is printed and the wait resumes.
		while(ok == false) {
			try {
				ok = executorService.awaitTermination(60, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Util.println(false, "ok="+ok+" count="+CasTable.getCount()+" stopWatch.toString()="+stopWatch.toString());
		}
		stopWatch.stop();

		Util.println(false, "Time to read all DSSToX properties: stopWatch.toString()="+stopWatch.toString());
		
		Util.println(false, "ok="+ok);
		
		// The file gets the list in the order the service returned it; init sorts it again after
		// reading.
		if(serializeToFile) {
			serializeToFile(casTableList, filePath);
		}
		
		// Publishing and sorting under the instance lock block every synchronized lookup until all
		// three lists are built.
		synchronized (this) {
			this.casTableList = casTableList;
			sortByGsid();
			sortByInchiKey();
			sortByCasrn();
		}
	}
	
	@SuppressWarnings("resource")
	private void serializeToFile(List<CasTable> casTableList, String filePath) {
		// Writes the whole list as one serialized object, which deserializeFromFile reads back
		// with a single readObject. A write failure is printed, and the file may be left partial.
		try (OutputStream file = new FileOutputStream(filePath)) {
			OutputStream buffer = new BufferedOutputStream(file);
			ObjectOutput output = new ObjectOutputStream(buffer);
			
			output.writeObject(casTableList);
			output.flush();
			// Closing the ObjectOutputStream also closes the buffer and file streams beneath it.
			// After a write failure the file is closed on leaving the try.
			output.close();
			file.close();
			Util.println(false, (casTableList.size() + " properties written to file:\n"+filePath));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	@SuppressWarnings({ "unchecked", "resource" })
	private List<CasTable> deserializeFromFile(String filePath) {
		// This list is returned unchanged on any failure (missing file, read error, unknown
		// class), so the caller gets an empty list.
		List<CasTable> casTableList = new ArrayList<CasTable>();
		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		try {
			InputStream file = new FileInputStream(filePath);
			InputStream buffer = new BufferedInputStream(file);
			ObjectInput input = new ObjectInputStream(buffer);
			
			// The unchecked cast expects the file to hold a List of CasTable as written by
			// serializeToFile.
			casTableList = (List<CasTable>) input.readObject();
			input.close();
			file.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		stopWatch.stop();
		Util.println(false, casTableList.size() + " casTableList elements read from file: " + filePath + " in " + stopWatch.toString());
		return casTableList;
	}
	
	// A CASRN that is not found, or asked for before the load finishes, has no flags.
	private short getAssayCategoryFlags(String casrn) {
		CasTable casTable = getCasTableByCasrn(casrn);
		return casTable == null ? 0 : casTable.getAssayCategoryFlags();
	}

	public boolean isBiomonitoring(String casrn) {
		short flags = getAssayCategoryFlags(casrn);
		// Masking with 0xffff turns the signed short into its unsigned value from 0 to 65535. That
		// keeps val non-negative, so the > 0 test is true when flags and mask share any bit. For
		// example, flags 0x0006 with mask 0x0004 gives val 4, which is true; flags 0x0001 gives 0,
		// which is false.
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & BIOMONITORING_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isCarcinogenicity(String casrn) {
		// Same unsigned flag test as isBiomonitoring, using the carcinogenicity mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & CARCINOGENICITY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isChronicTox(String casrn) {
		// Same test with the chronic toxicity mask; an unknown CASRN has flags 0 and so is false.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & CHRONIC_TOXICITY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}

	public boolean isDevTox(String casrn) {
		// Same test with the developmental toxicity mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & DEVELOPMENTAL_TOXICITY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isFoodSafe(String casrn) {
		// Same test with the food safety mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & FOOD_SAFETY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isGeneTox(String casrn) {
		// Same test with the genotoxicity mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & GENOTOXICITY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isHazard(String casrn) {
		// Same test with the hazard mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & HAZARD_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
	
	public boolean isReproTox(String casrn) {
		// Same test with the reproductive toxicity mask.
		short flags = getAssayCategoryFlags(casrn);
		int flagsInt = (flags & 0xffff);
		int val = flagsInt & REPRODUCTIIVE_TOXICITY_MASK;
		if(val > 0) {
			return true;
		}
		return false;
	}
}
