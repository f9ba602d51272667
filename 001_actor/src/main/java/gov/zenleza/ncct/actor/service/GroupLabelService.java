/*
 * Loads chemical group labels through ChemicalGroupLabelsWS once, when the singleton is first
 * built, and gives each group a one-bit mask by its position in that list. Label lookups search
 * the list in order, ignore case and return the first match; id lookups compare the int value.
 * getMask turns a label into a group id and then into that id's mask.
 */
package gov.zenleza.ncct.actor.service;

import gov.zenleza.ncct.actor.domain.ChemicalGroupLabel;
import gov.zenleza.ncct.actor.resources.AssayCategoryConstants;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.ChemicalGroupLabelsWS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupLabelService  implements AssayCategoryConstants{

	private static GroupLabelService instance = null;
    /**
     * Static, so every instance shares it; each constructor run writes into the same map, and a
     * group id already present has its mask replaced.
     */
    private static Map<Integer,Integer> maskMap = new HashMap<Integer,Integer>();

	private List<ChemicalGroupLabel> chemicalGroupLabels;
	
	public GroupLabelService() {
		ChemicalGroupLabelsWS chemicalGroupLabelsWS = new ChemicalGroupLabelsWS();
		chemicalGroupLabels = chemicalGroupLabelsWS.getChemicalGroupLabels();
		createMasks(chemicalGroupLabels);
	}
	
	// assigns each group a bit mask based on its position in the list
	private void createMasks(List<ChemicalGroupLabel> chemicalGroupLabels) {
		for(int i=0;i<chemicalGroupLabels.size();i++) {
			Integer groupId = chemicalGroupLabels.get(i).getGroupId();
			// Position, not group id, sets the bit: the third label (i = 2) gets 1 << 2 = 4
			// whatever its group id is.
			Integer mask = 1 << i;
			maskMap.put(groupId, mask);
		}
    }
	

	/**
	 * Synchronized, so concurrent first calls build the service, and fill the masks, once.
	 */
	public static synchronized GroupLabelService getInstance() {
		if(instance==null) instance = new GroupLabelService();
		return instance;
	}
	
	public Integer getMask(String groupLabel) {
		Integer rtrn = null;
		
		try {
			// An unknown label gives a null group id, and HashMap accepts a null key, so the
			// result is then null rather than an exception.
			rtrn = maskMap.get(getGroupId(groupLabel));
		} catch (Exception e) {
			Util.println(false,"groupLabel="+groupLabel);
			Util.println(false,"getGroupId(groupLabel)="+getGroupId(groupLabel));
			e.printStackTrace();
		}
		
		return rtrn;
	}
	
	public Integer getGroupId(String groupLabel) {
		for(ChemicalGroupLabel chemicalGroupLabel: chemicalGroupLabels) {
			Util.println(false,"groupLabel="+groupLabel + " chemicalGroupLabel.getLabel()=" + chemicalGroupLabel.getLabel());
			if(chemicalGroupLabel.getLabel().equalsIgnoreCase(groupLabel)) 
				return chemicalGroupLabel.getGroupId();
		}
		return null;
	}

	public String getGroupLabel(Integer groupId) {
		for(ChemicalGroupLabel chemicalGroupLabel: chemicalGroupLabels) {
			// groupId must not be null, since intValue() is called on it; an id with no label
			// gives null.
			if(chemicalGroupLabel.getGroupId() == groupId.intValue()) 
				return chemicalGroupLabel.getLabel();
		}
		return null;
	}
	
	
	public List<ChemicalGroupLabel> getChemicalGroupLabels() {
		// The caller receives a new list of ChemicalGroupLabel.newInstance results, so changing
		// that list leaves the service's own list as it is.
		List<ChemicalGroupLabel> copyList = new ArrayList<ChemicalGroupLabel>();
		for (ChemicalGroupLabel chemicalGroupLabel: chemicalGroupLabels) 
			copyList.add(ChemicalGroupLabel.newInstance(chemicalGroupLabel));
		return copyList; 
	}
}
