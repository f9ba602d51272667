/*
 * Orders CasTable entries by ascending gsid, returning -1, 0 or 1 from explicit comparisons.
 */
package gov.zenleza.ncct.actor.service;

import gov.zenleza.ncct.actor.domain.CasTable;

import java.util.Comparator;

public class ComparatorGsid implements Comparator<CasTable> {

	@Override
	public int compare(CasTable o1, CasTable o2) {
		if (o1.getGsid() < o2.getGsid())
			return -1;
		else if (o1.getGsid() == o2.getGsid())
			return 0;
		else
			return 1;
	}

}
