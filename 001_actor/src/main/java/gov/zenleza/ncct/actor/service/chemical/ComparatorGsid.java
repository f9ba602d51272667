/*
 * Orders records by ascending gsid, returning -1, 0 or 1, for sorting and Searcher's gsid lookup.
 */
package gov.zenleza.ncct.actor.service.chemical;

import java.util.Comparator;

public class ComparatorGsid  implements Comparator<ChemicalInfo>{

	@Override
	public int compare(ChemicalInfo o1, ChemicalInfo o2) {
		if (o1.getGsid() < o2.getGsid())
			return -1;
		else if (o1.getGsid() == o2.getGsid())
			return 0;
		else 
			return 1;
	}

}
