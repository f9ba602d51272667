/*
 * Builds the list of ChemicalInfo records for the alternate chemicals of one generic chemical id.
 * The constructor fetches the alternates from AlternateChemicalWS, logs them and then fills
 * chemicalInfoList. That step blocks until ChemicalService reports it is initialized. For each
 * alternate it uses the record the Searcher finds by CASRN, and falls back to one built from the
 * alternate's own fields.
 */
package gov.zenleza.ncct.actor.service.chemical;

import gov.zenleza.ncct.actor.domain.AlternateChemicalInfo;
import gov.zenleza.ncct.actor.utils.AssayCategoryFlags;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.AlternateChemicalWS;

import java.util.ArrayList;
import java.util.List;

public class AlternateChemicalService {

	private ChemicalService chemicalService;
	private List<AlternateChemicalInfo> alternateChemicalInfoList;
	private Searcher searcher = new Searcher();
	private List<ChemicalInfo> chemicalInfoList = new ArrayList<ChemicalInfo>();

	public AlternateChemicalService(Integer genericChemicalId) {
		chemicalService = ChemicalService.getInstance();
		// get the list of alternate chemicals for this generic chemical id
		AlternateChemicalWS alternateChemicalWS = new AlternateChemicalWS();
		alternateChemicalWS.setDebug(true);
		alternateChemicalInfoList = alternateChemicalWS.getAlternateChemicals(genericChemicalId);
		for (AlternateChemicalInfo alternateChemicalInfo : alternateChemicalInfoList) {
			System.out.println(alternateChemicalInfo);
		}
		System.out.println("alternateChemicalInfoList.size()=" + alternateChemicalInfoList.size());
		// build ChemicalInfo list from the searcher or directly from alternateChemicalInfoList
		buildList();
	}
	
	private void buildList() {

		// Polls every two seconds with no time limit. An interruption is printed and the loop
		// keeps waiting, so the constructor does not return until ChemicalService.isInitialized()
		// is true.
		while (!ChemicalService.isInitialized()) {
			try {
				Util.println(false,"sleeping");
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		ChemicalInfo chemicalInfo;
		for (AlternateChemicalInfo alternateChemicalInfo : alternateChemicalInfoList) {
			// look up chemical by casrn
			String casrn = alternateChemicalInfo.getCasrn();
			chemicalInfo = searcher.getChemicalInfoByCasrn(casrn);
			// No record matched the CASRN, so one is built here; each alternate adds exactly one
			// element to the list, in fetch order.
			if (chemicalInfo == null) {
				chemicalInfo = createChemicalInfo(alternateChemicalInfo);
				
			}
			// build the list
			chemicalInfoList.add(chemicalInfo);
			Util.println(false,chemicalInfo);
		}
	}

	/**
	 * Copies only the CASRN, generic chemical id, SMILES and InChI. gsid stays 0 and
	 * dsstoxSubstanceId stays null, and the other text properties, such as the preferred name,
	 * read back as empty strings.
	 */
	private ChemicalInfo createChemicalInfo(
			AlternateChemicalInfo alternateChemicalInfo) {

		ChemicalInfo chemicalInfo = new ChemicalInfo();
		chemicalInfo.setCasrn(alternateChemicalInfo.getCasrn());
		chemicalInfo.setGcid(alternateChemicalInfo.getGenericChemicalId());
		chemicalInfo.setSmiles(alternateChemicalInfo.getSmiles());
		chemicalInfo.setInchi(alternateChemicalInfo.getInchi());
		
		short flags = getAssayCategoryFlags(alternateChemicalInfo);
		chemicalInfo.setAssayCategoryFlags(flags);
		
		return chemicalInfo;
	}

	/**
	 * Starts with every bit clear and sets the seven category flags from the alternate's booleans.
	 * It returns the packed short that ChemicalInfo later tests against its masks.
	 */
	private short getAssayCategoryFlags(
			AlternateChemicalInfo alternateChemicalInfo) {
		AssayCategoryFlags assayCategoryFlags = new AssayCategoryFlags((short)0);
		assayCategoryFlags.setBiomonitoring(alternateChemicalInfo.isBiomonitoring());
		assayCategoryFlags.setCarcinogenicity(alternateChemicalInfo.isCarcinogenicity());
		assayCategoryFlags.setChronicTox(alternateChemicalInfo.isChronicTox());
		assayCategoryFlags.setDevTox(alternateChemicalInfo.isDevTox());
		assayCategoryFlags.setFoodSafe(alternateChemicalInfo.isFoodSave());
		assayCategoryFlags.setGeneTox(alternateChemicalInfo.isGeneTox());
		assayCategoryFlags.setReproTox(alternateChemicalInfo.isReproTox());
		
		Util.println(false,assayCategoryFlags.formattedAssayCategoryFlags());
		
		return assayCategoryFlags.getFlags();
	}

	public static void main(String [] args) {
		new AlternateChemicalService(474763);
	}
	
}
