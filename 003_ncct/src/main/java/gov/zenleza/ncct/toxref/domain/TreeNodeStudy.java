/*
 * Top tree level, matching rows by study type string. An accepted row goes to the first species
 * child that takes it, or starts a new TreeNodeSpecies.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.Iterator;
import java.util.List;

public class TreeNodeStudy extends TreeNodeBase
{
	public TreeNodeStudy(TreeRow treeRow) 
	{		
		super(treeRow);
	}

	public NodeType getNodeType()
	{
		return NodeType.STUDY;
	}
	
	public String getStudyName()
	{
		return getTreeRow().getToxrefdbStudyStudyType();
	}	

	public boolean processTreeRow(TreeRow treeRow) 
	{
		boolean processedOK = false;

		if (getStudyName().equals(treeRow.getToxrefdbStudyStudyType()))
		{
			// Once the study type matches, the result is true even if no child matches, because a
			// new child is then created.
			processedOK = true;

			boolean childfound = false;

			List<TreeNodeBase> children = getChildren();
			Iterator<TreeNodeBase> iter = children.iterator();			
			
			while (iter.hasNext() && childfound==false)
			{
				TreeNodeBase treeNodeChild = iter.next();				
				childfound = treeNodeChild.processTreeRow(treeRow);				
			}
		
			// For example, the rows (chronic, rat), (chronic, mouse), (chronic, rat) produce one
			// study node with two species children, and the third row is absorbed by the rat
			// child.
			if (childfound==false)
			{
				TreeNodeSpecies treeNodeSpecies = new TreeNodeSpecies ( treeRow);
				
				children.add(treeNodeSpecies);
			}
		}
				
		return processedOK;
	}

	public String getLabel()
	{
		return getTreeRow().getToxrefdbStudyStudyType();		
	}
}
