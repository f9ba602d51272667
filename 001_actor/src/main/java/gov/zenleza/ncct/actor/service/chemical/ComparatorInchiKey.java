/*
 * Orders records by InChIKey string with null keys first, so records lacking a key can be sorted
 * and searched without a NullPointerException.
 */
package gov.zenleza.ncct.actor.service.chemical;

import java.util.Comparator;

public class ComparatorInchiKey implements Comparator<ChemicalInfo>{

	@Override
	public int compare(ChemicalInfo o1, ChemicalInfo o2) {
		String inchiKey1 = o1.getInchiKey();
		String inchiKey2 = o2.getInchiKey();
		// missing InChIKeys sort first
		if (inchiKey1 == null)
			return inchiKey2 == null ? 0 : -1;
		if (inchiKey2 == null)
			return 1;
		//alphabetically
		return inchiKey1.compareTo(inchiKey2);
	}

}
