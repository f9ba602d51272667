/*
 * Second tree level. It claims rows whose species string equals its own and passes each claimed
 * row to its study info children, adding a new TreeNodeStudyInfo when none of them accepts it.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.Iterator;
import java.util.List;

public class TreeNodeSpecies extends TreeNodeBase 
{
	public TreeNodeSpecies(TreeRow treeRow) 
	{
		super(treeRow);
	}
	
	public String getSpecies() {
		return getTreeRow().getToxrefdbStudySpecies();
	}

	public NodeType getNodeType() 
	{
		return NodeType.SPECIES;
	}

	public boolean processTreeRow(TreeRow treeRow) 
	{
		boolean processedOK = false;

		// equals is called on this node's species, so a null species here throws. A null species
		// in the incoming row just fails to match.
		if (getSpecies().equals(treeRow.getToxrefdbStudySpecies()))
		{
			processedOK = true;

			boolean childfound = false;

			List<TreeNodeBase> children = getChildren();
			Iterator<TreeNodeBase> iter = children.iterator();			
			
			while (iter.hasNext() && childfound==false)
			{
				TreeNodeBase treeNodeChild = iter.next();				
				childfound = treeNodeChild.processTreeRow(treeRow);				
			}
		
			if (childfound==false)
			{
				TreeNodeStudyInfo treeNodeStudyInfo = new TreeNodeStudyInfo(treeRow);
				
				children.add(treeNodeStudyInfo);
			}
		}
				
		return processedOK;
	}

	public String getLabel()
	{
		return getTreeRow().getToxrefdbStudySpecies();
	}
}
