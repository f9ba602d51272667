/*
 * Looks up one chemical record by gsid, CAS number or InChIKey by binary-searching the matching
 * static sorted list that ChemicalService publishes, using the same comparator that sorted it.
 * Each lookup builds a probe record with only the searched field set, and returns null when
 * nothing matches or the lists are not yet loaded.
 */
package gov.zenleza.ncct.actor.service.chemical;

import gov.zenleza.ncct.actor.utils.Util;

import java.util.Collections;

public class Searcher {

	private ComparatorGsid comparatorGsid;
	private ComparatorCasrn comparatorCasrn;
	private ComparatorInchiKey comparatorInchiKey;

	public Searcher() {
		this.comparatorGsid = new ComparatorGsid();
		this.comparatorCasrn = new ComparatorCasrn();
		this.comparatorInchiKey = new ComparatorInchiKey();
	}

	public ChemicalInfo getChemicalInfoByGsid(int gsid) {
		ChemicalInfo chemicalInfo = null;
		int index = Integer.MIN_VALUE;

		try {
			ChemicalInfo key = new ChemicalInfo();
			// the other search keys don't matter
			key.setGsid(gsid);
			index = Collections.binarySearch(ChemicalService.chemicalInfoTableSortedByGsid, key, comparatorGsid);
			// A miss makes binarySearch return -(insertion point) - 1, e.g. -4 for a key between
			// elements 2 and 3, so get throws and the catch leaves null; a list that is still null
			// throws NullPointerException the same way.
			chemicalInfo = ChemicalService.chemicalInfoTableSortedByGsid.get(index);
		} catch (Exception e) {
			Util.println(true, "ERROR: index =" + index + " gsid=" + gsid);
			e.printStackTrace();
		}
		return chemicalInfo;
	}

	public ChemicalInfo getChemicalInfoByCasrn(String casrn) {
		ChemicalInfo chemicalInfo = null;
		int index = Integer.MIN_VALUE;

		try {
			ChemicalInfo key = new ChemicalInfo();
			// the other search keys don't matter
			key.setCasrn(casrn);

			index = Collections.binarySearch(ChemicalService.chemicalInfoTableSortedByCasrn, key, comparatorCasrn);
			chemicalInfo = ChemicalService.chemicalInfoTableSortedByCasrn.get(index);
		} catch (Exception e) {
			// Logged without a stack trace because misses here are routine: setAssayCategoryFlags
			// counts them as rejected.
			Util.println(false, "ERROR: index =" + index + " casrn=" + casrn);
		}
		return chemicalInfo;
	}

	public ChemicalInfo getChemicalInfoByInchiKey(String inchiKey) {
		ChemicalInfo chemicalInfo = null;
		int index = Integer.MIN_VALUE;

		try {
			ChemicalInfo key = new ChemicalInfo();
			// the other search keys don't matter
			key.setInchiKey(inchiKey);
			// When several records share a key, binarySearch may return any one of them.
			index = Collections.binarySearch(ChemicalService.chemicalInfoTableSortedByInchiKey, key, comparatorInchiKey);
			chemicalInfo = ChemicalService.chemicalInfoTableSortedByInchiKey.get(index);
		} catch (Exception e) {
			Util.println(true, "ERROR: index =" + index + " casrn=" + inchiKey);
			e.printStackTrace();
		}
		return chemicalInfo;
	}
}
