/*
 * Loads name/value pairs from the metadata table into a map through the toxrefDynamicService bean
 * when initialize is called with the Spring web context, then prints each pair to standard output.
 * getKeys and getValue read that map afterwards. Both are empty until initialize runs.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.service.DynamicService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.web.context.WebApplicationContext;

public class Metadata {
	public Metadata() {
	}
	
	private final String q = "select name,value from metadata";

	private Map<String,String> metadataMap = new HashMap<String,String>();

	
	public void initialize(WebApplicationContext context) {
		doQuery(context);
		echo();
	}
	
	private void doQuery(WebApplicationContext context) {

		DynamicService srv = null;
		srv = (DynamicService)context.getBean("toxrefDynamicService");

		List<DynamicRow> queryResults = srv.getDynamicQuery(q);
		
		for(DynamicRow dynamicRow:queryResults) {
			List<Object> dataList = dynamicRow.getDynamicRow();
			// Rows without exactly two columns are skipped. Both columns are cast to String. A
			// repeated name keeps the value from its last row.
			if(dataList.size()==2) {
				String name = (String)dataList.get(0);
				String value = (String)dataList.get(1);
				metadataMap.put(name,value);
			}
		}
	}	
	
	public Set<String> getKeys() {
		return(metadataMap.keySet());
	}
	
	public String getValue(String key) {
		return(metadataMap.get(key));
	}

	private void echo() {
		Set<String> keys = metadataMap.keySet();
		for(String key:keys) {
			System.out.println(key + " = " + metadataMap.get(key));
		}
	}
}
