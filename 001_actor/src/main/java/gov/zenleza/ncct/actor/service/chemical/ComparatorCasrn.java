/*
 * Orders records by CAS number as plain strings, so "100-00-5" sorts before "50-00-0".
 */
package gov.zenleza.ncct.actor.service.chemical;

import java.util.Comparator;

public class ComparatorCasrn implements Comparator<ChemicalInfo>{

	@Override
	public int compare(ChemicalInfo o1, ChemicalInfo o2) {
		String casrn1 = o1.getCasrn();
		String casrn2 = o2.getCasrn();
		//alphabetically
		return casrn1.compareTo(casrn2);
	}

}
