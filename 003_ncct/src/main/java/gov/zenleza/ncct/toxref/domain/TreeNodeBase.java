/*
 * Base for a five-level tree built from TreeRow records: study, species, study info, dose level
 * and effect id. Each node keeps the row that created it as its label and match key, plus a
 * mutable child list. Each subclass decides in processTreeRow whether a row belongs to it.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeNodeBase 
{
	public enum NodeType
	{
		STUDY, 
		SPECIES,
		STUDY_INFO, 
		DOSE_LEVEL, 
		EFFECT_ID
	}

	private TreeRow treeRow = null;	
	/**
	 * No shown code assigns depth, so it stays -1 until setDepth is called.
	 */
	private int depth = -1;
	
	abstract public NodeType getNodeType();
	abstract public boolean processTreeRow(TreeRow treeRow);
	abstract public String getLabel();
		
	public TreeNodeBase(TreeRow treeRow)
	{
		this.treeRow = treeRow;
	}
	public TreeRow getTreeRow() {
		return treeRow;
	}
	
	private List<TreeNodeBase> children = new ArrayList<TreeNodeBase>();

	public int getDepth() {
		return depth;
	}
	public void setDepth(int depth) {
		this.depth = depth;
	}
	public List<TreeNodeBase> getChildren() {
		return children;
	}
	public void setChildren(List<TreeNodeBase> children) {
		this.children = children;
	}
}
