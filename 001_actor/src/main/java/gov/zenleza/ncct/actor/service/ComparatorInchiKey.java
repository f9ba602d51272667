/*
 * Orders CasTable entries by the InChIKey in their DSSTox properties, compared as strings.
 */
package gov.zenleza.ncct.actor.service;

import gov.zenleza.ncct.actor.domain.CasTable;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.Comparator;

public class ComparatorInchiKey implements Comparator<CasTable> {

	public ComparatorInchiKey() {
		
	}

	@Override
	public int compare(CasTable o1, CasTable o2) {
		// -2 signals that the InChIKeys could not be compared
		int r = -2;
		String s1 = null;
		String s2 = null;
		// A null properties object or key throws inside the try; the failure is logged with both
		// properties and keys, and r keeps its starting value.
		try {
			 s1 = o1.getDsstoxProperties().getInchiKey();
			 s2 = o2.getDsstoxProperties().getInchiKey();
			r = s1.compareTo(s2);
		} catch (Exception e) {
			e.printStackTrace();
			Util.println(false,"o1.getDsstoxProperties()="+o1.getDsstoxProperties());
			Util.println(false,"o2.getDsstoxProperties()="+o2.getDsstoxProperties());
			Util.println(false,"inchiKey1="+ s1);
			Util.println(false,"inchiKey2="+ s2);
		}
		
		return r;
	}

}
