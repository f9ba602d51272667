/*
 * Fetches the generic chemical category records for one gcid and chemical group from
 * GenericChemicalCategoryWS, then folds the flat record list into a tree of one CategoryNode, its
 * AssayNodes and their ResultNodes, each holding ResultDataRows. All work happens in run(), so
 * getCategoryNode and getCategoryNodeJson only give a tree once run has finished and the list was
 * non-empty. The tree can then be serialized to JSON holding only the fields marked @Expose.
 */
package gov.zenleza.ncct.actor.assaycategory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gov.zenleza.ncct.actor.domain.GenericChemicalCategory;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.GenericChemicalCategoryWS;

import java.util.List;

/**
 * Get generic chemical categories for chemical and build the category node tree from them.
 */
public class AssayCategoryJob implements Runnable{
	/**
	 * Both constructor arguments are checked with assert, which only runs when the JVM has
	 * assertions enabled.
	 */
	private final Integer gcid;
	private final Integer chemicalGroupId;
	/**
	 * Stays null until run() gets an answer from the web service, and stays null if that call
	 * throws.
	 */
	private List<GenericChemicalCategory> genericChemicalCategoryList = null;
	/**
	 * Stays null when the service returns no records or run() fails; getCategoryNodeJson then
	 * returns null.
	 */
	private CategoryNode categoryNode;
	
	public AssayCategoryJob(Integer gcid, Integer chemicalGroupId ){
		Util.println(false,"Constructor: AssayCategoryJob(" + gcid + "," + chemicalGroupId + ")");
		assert gcid != null: "gcid cannot be null";
		assert chemicalGroupId != null : "chemicalGroupId cannot be null";
		this.gcid = gcid;
		this.chemicalGroupId = chemicalGroupId;
	}
	
	/**
	 * Retrieves the generic chemical categories and builds the category node tree.
	 */
	@Override
	public void run() {
		try{
			GenericChemicalCategoryWS genericChemicalCategoryWS = new GenericChemicalCategoryWS();
			// The gcid is unboxed to int and widened to long, the type the web service takes.
			this.genericChemicalCategoryList = genericChemicalCategoryWS.getGenericChemicalCategory((long) gcid.intValue(), chemicalGroupId);
			
			Util.println(false,"AssayCategoryJob done: gcid=" + gcid + " chemicalGroupId=" + chemicalGroupId);
			
			//Construct the data structures
			if (!genericChemicalCategoryList.isEmpty()){
				// The category name and group id come from the first record only and are shared by
				// every assay in the tree.
				this.categoryNode = new CategoryNode(genericChemicalCategoryList.get(0).getGenericChemicalGroupId(), genericChemicalCategoryList.get(0).getCategory());
				
				//Process a very flat structure so that it is easier to individually process result groups if necessary
				for (GenericChemicalCategory genericChemicalCategory:genericChemicalCategoryList){
					long assayId = genericChemicalCategory.getAssayId();
					AssayNode assayNode = categoryNode.getAssayNode(assayId);
					
					if (assayNode!=null){						
						int resultGroupId =  genericChemicalCategory.getResultGroup();
						
						ResultNode  resultNode = assayNode.getResultNode(resultGroupId);						
						// A result group not yet seen under this assay gets a new ResultNode whose
						// ids are derived from the assay's nodeId.
						if (resultNode==null){
							resultNode = new ResultNode( resultGroupId, assayNode.getNodeId() );
							assayNode.addResultNode(resultNode);
						}	
						
						String assayComponentName = genericChemicalCategory.getAssayComponentName();
						String valueType = genericChemicalCategory.getValueType(); 							
						double valueNumerical = genericChemicalCategory.getValueNumerical();
						String valueString = genericChemicalCategory.getValueString();
						String units = genericChemicalCategory.getUnits();
						ResultDataRow resultDataRow = new ResultDataRow(assayComponentName, valueType, valueNumerical, valueString, units);
						
						resultNode.addResultDataRow(resultDataRow);
						
						
					}else{
						// The first record for an assay creates its AssayNode and always opens a
						// new result group, because the new node has none yet.
						String assayName = genericChemicalCategory.getAssayName();
						assayNode = new AssayNode(assayId, assayName, categoryNode.getGenericChemicalGroupId());
						categoryNode.addAssayNode(assayNode);

						//Create the resultNode and result data table					
						int resultGroupId =  genericChemicalCategory.getResultGroup();
						ResultNode  resultNode = new ResultNode( resultGroupId, assayNode.getNodeId() );
						assayNode.addResultNode(resultNode);
						
						String assayComponentName = genericChemicalCategory.getAssayComponentName();
						String valueType = genericChemicalCategory.getValueType(); 							
						double valueNumerical = genericChemicalCategory.getValueNumerical();
						String valueString = genericChemicalCategory.getValueString();
						String units = genericChemicalCategory.getUnits();
						ResultDataRow resultDataRow = new ResultDataRow(assayComponentName, valueType, valueNumerical, valueString, units);
						resultNode.addResultDataRow(resultDataRow);
					}
				}
			}
			
			Util.println(false,"Finished: AssayCategoryJob(" + gcid + "," + chemicalGroupId + ")");
			Util.println(false,categoryNode);
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public List<GenericChemicalCategory> getGenericChemicalCategoryList() {
		return genericChemicalCategoryList;
	}

	public Integer getGcid() {
		return gcid;
	}

	public Integer getChemicalGroupId() {
		return chemicalGroupId;
	}

	public CategoryNode getCategoryNode() {
		return categoryNode;
	}
	
	public String getCategoryNodeJson(){
		String json = null;
		
		try{
			if (categoryNode!=null){
				GsonBuilder gsonBuilder = new GsonBuilder();
				// Do not serialize unless annotated: (we will use an
				// @Expose annotation)
				gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
				// The builder already carries the expose-only setting, so the JSON holds only
				// @Expose fields such as nodeId and row, while groupId, href and resultGroupId are
				// left out.
				Gson gson = gsonBuilder.setPrettyPrinting().create();
				json = gson.toJson(this.categoryNode);
				
				Util.println(false,categoryNode);
			}
		}catch(Exception ex){
			json = null;
		}
		
		return json;
		
	}
	
	
}
