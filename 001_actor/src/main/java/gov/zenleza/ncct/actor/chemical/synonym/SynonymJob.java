/*
 * Fetches the synonym list for one CAS number when run, usually on a worker thread, and keeps it
 * for later reads. The constructor fixes the CAS number, and run() replaces the list with the web
 * service result. The getter and the JSON method read whatever list is held, which is the initial
 * empty list until run() has finished.
 */
package gov.zenleza.ncct.actor.chemical.synonym;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gov.zenleza.ncct.actor.domain.DsstoxSynonym2;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.DsstoxSynonym2WS;

import java.util.ArrayList;
import java.util.List;

public class SynonymJob implements Runnable {

	private String casrn;
	
	List <DsstoxSynonym2> dsstoxSynonym2List = new ArrayList<>();
	
	public SynonymJob(String casrn) {
		this.casrn = casrn;
	}
	
	@Override
	public void run() {
		
		DsstoxSynonym2WS dsstoxSynonym2WS = new DsstoxSynonym2WS();
		List <DsstoxSynonym2> l = dsstoxSynonym2WS.getSynonyms(this.casrn);
		this.dsstoxSynonym2List = l;
		
		Util.println(false,"Finished: SynonymJob("+this.casrn+")");
	
	}

	public String getCasrn() {
		return casrn;
	}


	public List<DsstoxSynonym2> getDsstoxSynonym2List() {
		return dsstoxSynonym2List;
	}

	public String getSynonymsAsJson() {
	
    GsonBuilder gsonBuilder = new GsonBuilder();
    // The exclusion setting stays on the builder, so the Gson built next serializes only @Expose
    // fields.
    gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
    Gson gson = gsonBuilder.setPrettyPrinting().create();

  	String json= gson.toJson(dsstoxSynonym2List);
  	
  	Util.println(false,json);
  	
  	return json;
	
	}

}
