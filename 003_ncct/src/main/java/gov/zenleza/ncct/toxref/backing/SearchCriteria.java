/*
 * Holds a user's cascading search selections (study type, species, effect type, effect target,
 * effect descriptions and effect directions) and turns the nested study-type tree into JSF
 * SelectItem lists, one per level. Each tree-based list is rebuilt on every call by walking the
 * tree from getStudyType and filtering each level by the stored ids of the levels above. A level's
 * list therefore depends on its parents' fields, not on their getters. Each getCurrent...Value
 * getter repairs its own field against its current list, so levels must be read top-down, as
 * getEndpointStr does.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.EffectDescription;
import gov.zenleza.ncct.toxref.domain.EffectTarget;
import gov.zenleza.ncct.toxref.domain.EffectType;
import gov.zenleza.ncct.toxref.domain.Species;
import gov.zenleza.ncct.toxref.domain.StudyType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

public class SearchCriteria extends Base{
	/**
	 * Selected ids for the four single-choice levels. The starting 0 lasts only until the getter
	 * first runs; it is then replaced by the first listed id unless some item really has id 0.
	 */
	private long currentStudyValue = 0;
	private long currentSpeciesValue = 0;
	private long currentEffectTypeValue = 0;
	private long currentEffectTargetValue = 0;
	
	/**
	 * Only these three flags feed into getEndpointStr. The flags below are only stored and exposed
	 * through their accessors in this class.
	 */
	private boolean byGender = false;
	private boolean byGeneration = false;
	private boolean byEndpointCategory = false;
	
	private boolean RTDFilname = false;
	private boolean MRID = false;
	private boolean reviewYear = false;
	private boolean dataUsability = false;
	private boolean studyDeficiences = false;
	
	private boolean study = false;
	private boolean guidelineNo = false;
	private boolean guidelineName = false;
	private boolean species = false;
	private boolean strain = false;
	private boolean doseAdministrationMethod = false;
	private boolean doseAdministrationRoute = false;
	private boolean doseDurationStart = false;
	private boolean doseDurationStartUnit = false;
	private boolean doseDurationAbsolute = false;
	private boolean doseDurationUnit = false;
	private boolean doseDurationRelative = false;
	private boolean TestMaterialLotNo = false;
	private boolean TestMaterialPurity = false;
	private boolean generalDoseSupplementalInfo = false;


	
	/**
	 * Multi-select values. Descriptions start empty, so the first listed description becomes the
	 * default. Both direction ids offered by getEffectDirectionItems start selected.
	 */
	private Long[] currentEffectDescriptionValue = {};
	private Long[] currentEffectDirectionValue = {new Long(1), new Long(2)};
	
	private String endpointStr = null;

	
	/**
	 * Lists every study type with no filtering, as the top of the cascade. The id is autoboxed to
	 * Long as the item value, which the getters rely on when they cast the value back.
	 */
	public List<SelectItem> getStudyTypeItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		SelectItem item = null;
		
		List<StudyType> studyTypeList = getStudyType();
		
		for(StudyType studyType : studyTypeList){
			long id = studyType.getId();
			String name = studyType.getName();
			String description = studyType.getDescription();
			item = new SelectItem(id, name, description);
			items.add(item);			
		}
		return items;
	}	

	/**
	 * Function to get the Entire list of Species for the current Study Type
	 * 
	 * @return
	 */
	public List<SelectItem> getSpeciesItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		SelectItem item = null;
		
		List<StudyType> studyTypeList = getStudyType();
		
		// Only the study type whose id equals the stored currentStudyValue contributes species. An
		// unknown id, or -1, yields an empty list.
		for(StudyType studyType : studyTypeList){
			long id = studyType.getId();
			if(id == currentStudyValue){
				List<Species> speciesList = studyType.getSpeciesList();
				for(Species species : speciesList){
					long speciesId = species.getId();					
					String name = species.getName();
					String description = species.getDescription();
					item = new SelectItem(speciesId, name, description);
					items.add(item);				
				}				
			}			
		}
		return items;
	}	

	/**
	 * Function to get the Entire list of Effect types for the currently selected species
	 * 
	 * @return
	 */
	public List<SelectItem> getEffectTypeItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		SelectItem item = null;
		
		List<StudyType> studyTypeList = getStudyType();
		for(StudyType studyType : studyTypeList){
			long id = studyType.getId();
			if(id == currentStudyValue){
				List<Species> speciesList = studyType.getSpeciesList();
				for(Species species : speciesList){
					long speciesId = species.getId();					
					// Both the stored study id and the stored species id must match. The fields
					// are read directly, so a stale species id gives an empty list until
					// getCurrentSpeciesValue repairs it.
					if(speciesId == currentSpeciesValue){
						List<EffectType> effectTypeList = species.getEffectTypeList();
						for(EffectType effectType : effectTypeList){
							long effectTypeId = effectType.getId();
							String name = effectType.getName();
							String description = effectType.getDescription();
							item = new SelectItem(effectTypeId, name, description);							
							items.add(item);							
						}		
					}
				}				
			}			
		}
		return items;
	}
	
	/**
	 * Function to get the Entire Listof Effect Targets for the currently selected Effect Type
	 * 
	 * @return
	 */
	public List<SelectItem> getEffectTargetItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		SelectItem item = null;
		
		List<StudyType> studyTypeList = getStudyType();
		for(StudyType studyType : studyTypeList){
			long id = studyType.getId();
			if(id == currentStudyValue){
				List<Species> speciesList = studyType.getSpeciesList();
				for(Species species : speciesList){
					long speciesId = species.getId();					
					if(speciesId == currentSpeciesValue){
						List<EffectType> effectTypeList = species.getEffectTypeList();
						for(EffectType effectType : effectTypeList){
							long effectTypeId = effectType.getId();
							// Same drill-down one level deeper: all three stored ids have to match
							// before any targets are listed.
							if(effectTypeId == currentEffectTypeValue){
								List<EffectTarget> effectTargetList = effectType.getEffectTargetList();
								for(EffectTarget effectTarget : effectTargetList){
									long effectTargetId = effectTarget.getId();
									String name = effectTarget.getName();
									String description = effectTarget.getDescription();
									item = new SelectItem(effectTargetId, name, description);
									items.add(item);								
								}
							}
						}		
					}
				}				
			}			
		}		
		return items;
	}
	
	
	/**
	 * Function to get the Entire Listof Effect Descriptions for the currently selected Effect Target
	 * 
	 * @return
	 */
	public List<SelectItem> getEffectDescriptionItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		SelectItem item = null;
		
		List<StudyType> studyTypeList = getStudyType();
		for(StudyType studyType : studyTypeList){
			long id = studyType.getId();
			if(id == currentStudyValue){
				List<Species> speciesList = studyType.getSpeciesList();
				for(Species species : speciesList){
					long speciesId = species.getId();					
					if(speciesId == currentSpeciesValue){
						List<EffectType> effectTypeList = species.getEffectTypeList();
						for(EffectType effectType : effectTypeList){
							long effectTypeId = effectType.getId();
							if(effectTypeId == currentEffectTypeValue){
								List<EffectTarget> effectTargetList = effectType.getEffectTargetList();
								for(EffectTarget effectTarget : effectTargetList){
									long effectTargetId = effectTarget.getId();
									// Deepest level: all four stored ids must match. Otherwise no
									// descriptions are offered, and
									// getCurrentEffectDescriptionValue ends with an empty
									// selection.
									if(effectTargetId == currentEffectTargetValue){
										List<EffectDescription> effectDescriptionList = effectTarget.getEffectDescriptionList();
										for(EffectDescription effectDescription : effectDescriptionList){
											long effectDescriptionId = effectDescription.getId();
											String name = effectDescription.getName();
											String description = effectDescription.getDescription();
											item = new SelectItem(effectDescriptionId, name, description);
											items.add(item);
										}								
									}	
								}
							}
						}		
					}
				}				
			}			
		}
		return items;
	}
		
	/**
	 * Function to get Effect Directions Values
	 * 
	 * @return
	 */
	public List<SelectItem> getEffectDirectionItems(){
		List<SelectItem> items = new ArrayList<SelectItem>();
		// Fixed ids 1 and 2 match the default in currentEffectDirectionValue, so both directions
		// start selected.
		items.add(new SelectItem(new Long(1), "Decrease", null));
		items.add(new SelectItem(new Long(2), "Increase", null));
		return items;
	}
	
		
	/**
	 * Shared source for every tree-walking list. The tree comes from the searchCriteriaApp bean,
	 * which loads it on first use and returns the same list afterwards.
	 */
	private List<StudyType> getStudyType(){
		SearchCriteriaApp searchCriteriaApp = 
			(SearchCriteriaApp) getBean("searchCriteriaApp");
		return searchCriteriaApp.getStudyTypeListFromDB();
	}
	
    
	public long getCurrentStudyValue() {
		// Checks the stored id against the current list. If the id is present it is kept;
		// otherwise the first item's id replaces it. With items {4, 7} and a stored 9 the result
		// is 4; with no items the field becomes -1.
		List<SelectItem> items = getStudyTypeItems();
		SelectItem selectItem;
		long firstValue = -1;
		boolean currentValueOK = false;
		for(Iterator iterator = items.iterator(); iterator.hasNext();){
			selectItem = (SelectItem)iterator.next();
			long itemValue = ((Long)selectItem.getValue()).longValue();
			// -1 means no first value has been captured yet, so only the first item's id is
			// recorded.
			if(firstValue == -1){
				firstValue = itemValue;
			}
			if(currentStudyValue == itemValue){
				currentValueOK = true;
			}
		}
		// The repair is written back to the field, so item lists for lower levels built after this
		// call see the corrected study id.
		if(!currentValueOK){
			currentStudyValue = firstValue;
		}			
		return currentStudyValue;
	}

	public void setCurrentStudyValue(long currentStudyValue) {
		this.currentStudyValue = currentStudyValue;
	}

	public long getCurrentSpeciesValue() {
		// Same repair as the study getter, but against the species of the stored study. After the
		// study changes, this moves the selection to the new study's first species.
		List<SelectItem> items = getSpeciesItems();
		SelectItem selectItem;
		long firstValue = -1;
		boolean currentValueOK = false;
		for(Iterator iterator = items.iterator(); iterator.hasNext();){
			selectItem = (SelectItem)iterator.next();
			long itemValue = ((Long)selectItem.getValue()).longValue();
			if(firstValue == -1){
				firstValue = itemValue;
			}
			if(currentSpeciesValue == itemValue){
				currentValueOK = true;
			}
		}
		if(!currentValueOK){
			currentSpeciesValue = firstValue;
		}			
		return currentSpeciesValue;
	}

	public void setCurrentSpeciesValue(long currentSpeciesValue) {
		this.currentSpeciesValue = currentSpeciesValue;
	}

	
	public void valueChangeStudyType(ValueChangeEvent e){
	}
	
	public long getCurrentEffectTypeValue() {
		// Repairs the effect type the same way. If the species has no effect types, the id becomes
		// -1, which empties the target and description lists below it.
		List<SelectItem> items = getEffectTypeItems();
		SelectItem selectItem;
		long firstValue = -1;
		boolean currentValueOK = false;
		for(Iterator iterator = items.iterator(); iterator.hasNext();){
			selectItem = (SelectItem)iterator.next();
			long itemValue = ((Long)selectItem.getValue()).longValue();
			if(firstValue == -1){
				firstValue = itemValue;
			}
			if(currentEffectTypeValue == itemValue){
				currentValueOK = true;
			}
		}
		if(!currentValueOK){
			currentEffectTypeValue = firstValue;
		}			
		return currentEffectTypeValue;
	}
	public void setCurrentEffectTypeValue(long currentEffectTypeValue) {
		this.currentEffectTypeValue = currentEffectTypeValue;
	}
	public long getCurrentEffectTargetValue() {
		// Repairs the effect target against the targets of the stored effect type. A -1 here
		// leaves the description list empty.
		List<SelectItem> items = getEffectTargetItems();
		SelectItem selectItem;
		long firstValue = -1;
		boolean currentValueOK = false;
		for(Iterator iterator = items.iterator(); iterator.hasNext();){
			selectItem = (SelectItem)iterator.next();
			long itemValue = ((Long)selectItem.getValue()).longValue();
			if(firstValue == -1){
				firstValue = itemValue;
			}
			if(currentEffectTargetValue == itemValue){
				currentValueOK = true;
			}
		}
		if(!currentValueOK){
			currentEffectTargetValue = firstValue;
		}			
		return currentEffectTargetValue;
	}
	public void setCurrentEffectTargetValue(long currentEffectTargetValue) {
		this.currentEffectTargetValue = currentEffectTargetValue;
	}
	/**
	 * Keeps only the selected descriptions that still appear in the current description list, in
	 * the order they were selected. If none survive, the first listed description becomes the
	 * selection, or none when the list is empty. For example, selected {5, 9} against items
	 * {9, 12} gives {9}, and selected {5} gives {9}.
	 */
	public Long[] getCurrentEffectDescriptionValue() {
		ArrayList<Long> goodValues = new ArrayList<Long>();
		List<SelectItem> items = getEffectDescriptionItems();
		SelectItem selectItem;
		// Each selected id is checked against every item, so a duplicate selection stays
		// duplicated: {9, 9} against items {9, 12} gives {9, 9}.
		for(int i=0; i < currentEffectDescriptionValue.length; i++){
			for(Iterator iterator = items.iterator(); iterator.hasNext();){
				selectItem = (SelectItem)iterator.next();
				long itemValue = ((Long)selectItem.getValue()).longValue();
				if(currentEffectDescriptionValue[i].longValue() == itemValue){
					goodValues.add(new Long(itemValue));
				}
			}			
		}
		// The fallback applies only when nothing survived. An empty item list leaves the selection
		// empty, and getEndpointStr then leaves out the description part.
		if(goodValues.isEmpty() && !items.isEmpty()){
			selectItem = items.get(0);			
			goodValues.add((Long)selectItem.getValue());
		}
		// Replaces the stored array with the filtered one, so the repair persists for later calls
		// and for getEndpointStr.
		currentEffectDescriptionValue = new Long[goodValues.size()];	
		currentEffectDescriptionValue = goodValues.toArray(currentEffectDescriptionValue);		
		return currentEffectDescriptionValue;
	}
	/**
	 * The view hands null for an empty selection, which is kept as an empty one.
	 */
	public void setCurrentEffectDescriptionValue(Long[] currentEffectDescriptionValue) {
		this.currentEffectDescriptionValue = currentEffectDescriptionValue == null ? new Long[0] : currentEffectDescriptionValue;
	}
	/**
	 * Returns the stored directions unchanged. Unlike the other selections, they are not checked
	 * against their item list.
	 */
	public Long[] getCurrentEffectDirecrtionValue() {
		StringBuilder b = new StringBuilder();
		for(Long l : currentEffectDirectionValue){
			b.append(l + "  ");
		}
		return currentEffectDirectionValue;
	}
	public void setCurrentEffectDirecrtionValue(Long[] currentEffectDirecrtionValue) {
		// Null from the view becomes an empty selection, and getEndpointStr then leaves out the
		// direction part.
		this.currentEffectDirectionValue = currentEffectDirecrtionValue == null ? new Long[0] : currentEffectDirecrtionValue;
	}
	public boolean isByGender() {
		return byGender;
	}
	public void setByGender(boolean byGender) {
		this.byGender = byGender;
	}
	public boolean isByGeneration() {
		return byGeneration;
	}
	public void setByGeneration(boolean byGeneration) {
		this.byGeneration = byGeneration;
	}
	public boolean isByEndpointCategory() {
		return byEndpointCategory;
	}
	public void setByEndpointCategory(boolean byEndpointCategory) {
		this.byEndpointCategory = byEndpointCategory;
	}
	public boolean isRTDFilname() {
		return RTDFilname;
	}
	public void setRTDFilname(boolean filname) {
		RTDFilname = filname;
	}
	public boolean isMRID() {
		return MRID;
	}
	public void setMRID(boolean mrid) {
		MRID = mrid;
	}
	public boolean isReviewYear() {
		return reviewYear;
	}
	public void setReviewYear(boolean reviewYear) {
		this.reviewYear = reviewYear;
	}
	public boolean isDataUsability() {
		return dataUsability;
	}
	public void setDataUsability(boolean dataUsability) {
		this.dataUsability = dataUsability;
	}
	public boolean isStudyDeficiences() {
		return studyDeficiences;
	}
	public void setStudyDeficiences(boolean studyDeficiences) {
		this.studyDeficiences = studyDeficiences;
	}
	public boolean isStudy() {
		return study;
	}
	public void setStudy(boolean study) {
		this.study = study;
	}
	public boolean isGuidelineNo() {
		return guidelineNo;
	}
	public void setGuidelineNo(boolean guidelineNo) {
		this.guidelineNo = guidelineNo;
	}
	public boolean isGuidelineName() {
		return guidelineName;
	}
	public void setGuidelineName(boolean guidelineName) {
		this.guidelineName = guidelineName;
	}
	public boolean isSpecies() {
		return species;
	}
	public void setSpecies(boolean species) {
		this.species = species;
	}
	public boolean isStrain() {
		return strain;
	}
	public void setStrain(boolean strain) {
		this.strain = strain;
	}
	public boolean isDoseAdministrationMethod() {
		return doseAdministrationMethod;
	}
	public void setDoseAdministrationMethod(boolean doseAdministrationMethod) {
		this.doseAdministrationMethod = doseAdministrationMethod;
	}
	public boolean isDoseAdministrationRoute() {
		return doseAdministrationRoute;
	}
	public void setDoseAdministrationRoute(boolean doseAdministrationRoute) {
		this.doseAdministrationRoute = doseAdministrationRoute;
	}
	public boolean isDoseDurationStart() {
		return doseDurationStart;
	}
	public void setDoseDurationStart(boolean doseDurationStart) {
		this.doseDurationStart = doseDurationStart;
	}
	public boolean isDoseDurationStartUnit() {
		return doseDurationStartUnit;
	}
	public void setDoseDurationStartUnit(boolean doseDurationStartUnit) {
		this.doseDurationStartUnit = doseDurationStartUnit;
	}
	public boolean isDoseDurationAbsolute() {
		return doseDurationAbsolute;
	}
	public void setDoseDurationAbsolute(boolean doseDurationAbsolute) {
		this.doseDurationAbsolute = doseDurationAbsolute;
	}
	public boolean isDoseDurationUnit() {
		return doseDurationUnit;
	}
	public void setDoseDurationUnit(boolean doseDurationUnit) {
		this.doseDurationUnit = doseDurationUnit;
	}
	public boolean isDoseDurationRelative() {
		return doseDurationRelative;
	}
	public void setDoseDurationRelative(boolean doseDurationRelative) {
		this.doseDurationRelative = doseDurationRelative;
	}
	public boolean isTestMaterialLotNo() {
		return TestMaterialLotNo;
	}
	public void setTestMaterialLotNo(boolean testMaterialLotNo) {
		TestMaterialLotNo = testMaterialLotNo;
	}
	public boolean isTestMaterialPurity() {
		return TestMaterialPurity;
	}
	public void setTestMaterialPurity(boolean testMaterialPurity) {
		TestMaterialPurity = testMaterialPurity;
	}
	public boolean isGeneralDoseSupplementalInfo() {
		return generalDoseSupplementalInfo;
	}
	public void setGeneralDoseSupplementalInfo(boolean generalDoseSupplementalInfo) {
		this.generalDoseSupplementalInfo = generalDoseSupplementalInfo;
	}
	
	public String getEndpointStr(){
		// The validated getters run top-down so that each item list below sees repaired parent
		// ids. Each getter's argument is evaluated before its matching item list. With labels A,
		// B, C, D, descriptions {E, F} and directions {1, 2}, the result is "A | B | C | D | E, F
		// | Decrease, Increase", followed by " | By Gender" and the others when those flags are
		// set.
		String study = getEndpointStr(getCurrentStudyValue(), getStudyTypeItems());
		String species = getEndpointStr(getCurrentSpeciesValue(), getSpeciesItems());

		String effectType = getEndpointStr(getCurrentEffectTypeValue(), getEffectTypeItems());
		String effectTarget = getEndpointStr(getCurrentEffectTargetValue(), getEffectTargetItems());
		String effectDescription = getEndpointStr(getCurrentEffectDescriptionValue(), getEffectDescriptionItems());
		String effectDirection = getEndpointStr(getCurrentEffectDirecrtionValue(), getEffectDirectionItems());
				
		StringBuilder b = new StringBuilder();
		b.append(study +  " | " + species + " | " + effectType + " | " + effectTarget);
		// The two multi-select parts are null only for an empty selection and are then left out.
		// The four single-choice parts are always appended.
		if(effectDescription != null){
			b.append(" | " + effectDescription);
		}
		if(effectDirection != null){
			b.append(" | " + effectDirection);
		}
		if(isByGender()){
			b.append(" | By Gender");
		}
		if(isByGeneration()){
			b.append(" | By Generation");
		}
		if(isByEndpointCategory()){
			b.append(" | By Endpoint Category");		
		}
		return b.toString();
	}
	
	private String getEndpointStr(Long[] currentValues, List<SelectItem> selectItems){
		// Joins the labels of the selected ids with ", " in selection order: {2, 1} against the
		// direction items gives "Increase, Decrease". An empty array gives null, but a non-empty
		// array with no matches gives an empty string, which still gets its " | " separator.
		if(currentValues.length == 0) return null;
		String rtrnStr = "";
		String separator = "";
		for(Long currentValue : currentValues){ 
			for(SelectItem selectItem : selectItems){
				Long value = (Long)selectItem.getValue();
				if(value.equals(currentValue)){
					rtrnStr += separator + selectItem.getLabel();
					separator = ", ";
				}				
			}
		}		
		return rtrnStr;
	}
	
	private String getEndpointStr(long currentValue, List<SelectItem> selectItems){
		for(SelectItem selectItem : selectItems){
			Long value = (Long)selectItem.getValue();
			// The long argument is boxed to Long, so equals compares values. The first matching
			// label is returned, or null when no item matches.
			if(value.equals(currentValue)){
				return selectItem.getLabel();
			}				
		}		
		return null;
	}
			
}
