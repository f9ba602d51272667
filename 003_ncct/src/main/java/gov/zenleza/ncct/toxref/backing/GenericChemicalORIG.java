/*
 * Builds a Trinidad tree component for one chemical. Setting the CAS number fetches that
 * chemical's tree rows from searchCriteriaService and wraps them in TreeData. It then prints the
 * first five node levels to standard output and replaces coreTree with a new CoreTree, whose model
 * walks each node's children property. The getter returns whichever tree the last setCasrn or
 * setCoreTree stored, and it is null until one of them runs.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.TreeData;
import gov.zenleza.ncct.toxref.domain.TreeNodeBase;
import gov.zenleza.ncct.toxref.domain.TreeRow;
import gov.zenleza.ncct.toxref.service.SearchCriteriaService;

import java.util.List;

import org.apache.myfaces.trinidad.component.core.data.CoreTree;
import org.apache.myfaces.trinidad.model.ChildPropertyTreeModel;

public class GenericChemicalORIG extends Base {
	public GenericChemicalORIG() {
	}
	
	private CoreTree coreTree = null;

	private String casrn = null;
	
	public String getCasrn() {
		return casrn;
	}

	public void setCasrn(String casrn2) {
		
		SearchCriteriaService srv = null;
		srv = (SearchCriteriaService)getBean("searchCriteriaService");
		// The query runs before the field is assigned, so if it throws, casrn keeps its old value.
		List<TreeRow> treeList = srv.getTreeData(casrn2);
		
		this.casrn = casrn2;

		TreeData treeData = new TreeData(treeList);
		
		// Each level prints its node type plus one column: study type, species, nothing, dose
		// level and unit, then effect id. Nodes deeper than five levels are not printed.
		for(TreeNodeBase treeNodeBase:treeData) {
			System.out.println("treeNodeBase.getNodeType()="+treeNodeBase.getNodeType()
					+ " " + treeNodeBase.getTreeRow().getToxrefdbStudyStudyType());
		
			for(TreeNodeBase treeNodeBase2:treeNodeBase.getChildren()) {
				System.out.println("treeNodeBase2.getNodeType()="+treeNodeBase2.getNodeType()
						+ " " + treeNodeBase2.getTreeRow().getToxrefdbStudySpecies());
	        
				for(TreeNodeBase treeNodeBase3:treeNodeBase2.getChildren()) {
	    			System.out.println("treeNodeBase3.getNodeType()="+treeNodeBase3.getNodeType());
				
					for(TreeNodeBase treeNodeBase4:treeNodeBase3.getChildren()) {
    	    			System.out.println("treeNodeBase4.getNodeType()="+treeNodeBase4.getNodeType()
    	    					+ " " + treeNodeBase4.getTreeRow().getToxrefdbTgDoseLevel()
    	    					+ " " + treeNodeBase4.getTreeRow().getToxrefdbTgDoseUnit());
	    	        
				        for(TreeNodeBase treeNodeBase5:treeNodeBase4.getChildren()) {
	        	   			System.out.println("treeNodeBase5.getNodeType()="+treeNodeBase5.getNodeType()
	        	    				+ " " + treeNodeBase5.getTreeRow().getToxrefdbEffectId());
                            
					    }
				    }
				}
			}
		}
		// "children" names the property that ChildPropertyTreeModel reads on each node to get its
		// child list.
		ChildPropertyTreeModel model = new ChildPropertyTreeModel(treeData, "children");
		coreTree = new CoreTree();
		coreTree.setValue(model);
	}

	public CoreTree getCoreTree() {		
		return coreTree;
	}
	public void setCoreTree(CoreTree coreTree) {
		this.coreTree = coreTree;
	}
	
}
