/*
 * Orders CasTable entries by CAS number with String.compareTo, so "100-00-5" comes before
 * "50-00-0"; a null casrn throws.
 */
package gov.zenleza.ncct.actor.service;

import gov.zenleza.ncct.actor.domain.CasTable;

import java.util.Comparator;

public class ComparatorCasrn implements Comparator<CasTable> {

	@Override
	public int compare(CasTable o1, CasTable o2) {
		String casrn1 = o1.getCasrn();
		String casrn2 = o2.getCasrn();

		return casrn1.compareTo(casrn2);
	}
	
	
	
	

}
