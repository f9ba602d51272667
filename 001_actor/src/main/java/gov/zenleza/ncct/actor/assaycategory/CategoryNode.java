/*
 * Root of the category tree built by AssayCategoryJob: it holds the category name, the generic
 * chemical group id and the AssayNodes in the order the job adds them. The job calls getAssayNode
 * for each record to decide whether an assay already exists, and toString dumps the whole tree
 * with its HTML rows for logging.
 */
package gov.zenleza.ncct.actor.assaycategory;

import com.google.gson.annotations.Expose;

import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class CategoryNode {
	@Expose //This is a special annotation that informs the gson serializer that this value should be included
	private String categoryName;
	@Expose
	private int genericChemicalGroupId;
	/**
	 * Serialized in insertion order, which follows the first appearance of each assay in the
	 * service records.
	 */
	@Expose
	List<AssayNode>  assayNodes = new ArrayList<AssayNode>();
	
	public CategoryNode(int genericChemicalGroupId, String categoryName) {
		this.genericChemicalGroupId= genericChemicalGroupId;
		this.categoryName=categoryName;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public int getGenericChemicalGroupId() {
		return genericChemicalGroupId;
	}
	public List<AssayNode> getAssayNodes() {
		return assayNodes;
	}
	public void addAssayNode(AssayNode assayNode) {
		this.assayNodes.add(assayNode);
	}
	/**
	 * Returns the first AssayNode whose assayId matches, or null when none does; duplicate ids are
	 * never created, because the job only adds an assay after this returns null.
	 */
	AssayNode getAssayNode(long assayId) {
	
		Util.println(false,"getAssayNode(" + assayId + ")");
		AssayNode a = null;
		for (AssayNode assayNode:this.assayNodes){
			if (assayNode.getAssayId()==assayId){
				a = assayNode;
				break;
			}		
		}
		return a;
	}
	
	/**
	 * Walks all three levels and prints each node's ids and HTML rows, with the rows of each
	 * ResultDataRow indented under their result group.
	 */
	@Override
	public String toString(){
		StringBuilder b = new StringBuilder();
		
		b.append(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\n");
		b.append("CategoryNode:\n");
		b.append(new StringBuilder().append("  categoryName=").append(this.categoryName).append("\n").toString());
		b.append(new StringBuilder().append("  genericChemicalGroupId=").append(this.genericChemicalGroupId).append("\n").toString());
		
		b.append("  assayNodes:\n");
		for (AssayNode assayNode:assayNodes){
			b.append(new StringBuilder().append("    nodeId=").append(assayNode.getNodeId()).append("\n").toString());
			b.append(new StringBuilder().append("    row=").append(assayNode.getRow()).append("\n").toString());

			for (ResultNode resultNode:assayNode.getResultNodes()){

				b.append(new StringBuilder().append("      nodeId=").append(resultNode.getNodeId()).append("\n").toString());
				b.append(new StringBuilder().append("      parentNodeId=").append(resultNode.getParentNodeId()).append("\n").toString());
				b.append(new StringBuilder().append("      row=").append(resultNode.getRow()).append("\n").toString());
				b.append(new StringBuilder().append("      tableId=").append(resultNode.getTableId()).append("\n").toString());
				b.append(new StringBuilder().append("      tableRow=").append(resultNode.getTableRow()).append("\n").toString());

				
				b.append("      resultData:\n");
				for (ResultDataRow resultDataRow:resultNode.getResultData()){
					b.append(new StringBuilder().append("        row=").append(resultDataRow.getRow()).append("\n").toString());
				}

			}
		}
		
		return b.toString();
	}

}
