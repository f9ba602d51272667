/*
 * Fetches the data collection rows once and keeps them in a single, lazily created instance. The
 * constructor asks DataCollectionsWS for the rows and stores the list. Later getInstance calls
 * return that same instance, and getDataCollectionRowList hands back the stored list, which is
 * never reloaded. If the fetch or the size printout throws, the error is printed and the list may
 * stay null.
 */
package gov.zenleza.ncct.actor.service.datacollection;

import gov.zenleza.ncct.actor.domain.DataCollectionRow;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DataCollectionsWS;

import java.util.List;
import java.util.ResourceBundle;

public class DataCollectionService {
	private static DataCollectionService instance = null;
	
	private List<DataCollectionRow> dataCollectionRowList; 
	
	
	/**
	 * The first call builds the instance and runs the fetch; every later call returns the same
	 * object without fetching again.
	 */
	public static DataCollectionService getInstance() {
		if (instance == null) {
			instance = new DataCollectionService();
		}
		return instance;
	}
	
	private DataCollectionService() {
		init();
	}
	
	
	private void init() {
		
		String url = null;
		ResourceBundle config = null;
		try {
				DataCollectionsWS dataCollectionWS = new DataCollectionsWS();
				dataCollectionRowList = dataCollectionWS.getDataCollections();

			Util.println(false, "dataCollectionRowList.size()= " + dataCollectionRowList.size());
			
		} catch (Exception e) {
			Util.println(false, "ERROR url: " + url);
			if (dataCollectionRowList == null) {
				Util.println(false, "ERROR dataCollectionRowList is null");
			} else {
				Util.println(false, "ERROR dataCollectionRowList.size()= " + dataCollectionRowList.size());
			}
			Util.println(false, "ERROR config: " + config);
			e.printStackTrace();
		}
	}
	
	public List<DataCollectionRow> getDataCollectionRowList() {
		return dataCollectionRowList;
	}
}
