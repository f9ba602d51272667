/*
 * Fourth tree level. It groups rows by dose level and unit under a study info node and collects
 * effect-id leaves beneath.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.Iterator;
import java.util.List;

public class TreeNodeDoseLevel extends TreeNodeBase
{
	public TreeNodeDoseLevel(TreeRow treeRow) 
	{
		super(treeRow);
	}
	
	public NodeType getNodeType()
	{
		return NodeType.DOSE_LEVEL;
	}

	public boolean processTreeRow(TreeRow treeRow) 
	{
		boolean processedOK = false;
		
		// The match key joins level and unit with a space, so 10 mg and 10 mg/kg become different
		// nodes. String concatenation turns a null part into the text null, which still compares
		// as text.
		String s1 = getTreeRow().getToxrefdbTgDoseLevel() + " " + getTreeRow().getToxrefdbTgDoseUnit();
		String s2 = treeRow.getToxrefdbTgDoseLevel() + " " + treeRow.getToxrefdbTgDoseUnit();
		
		if (s1.equals(s2))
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
				TreeNodeEffectId treeNodeEffectId = new TreeNodeEffectId(treeRow);				
				children.add(treeNodeEffectId);
			}
		}
				
		return processedOK;
	}
	
	public String getLabel()
	{
		// The label leaves out the unit, so two sibling nodes can show the same text.
		return "Dose Level: " + getTreeRow().getToxrefdbTgDoseLevel();					
	}
}
