/*
 * Third tree level. It matches rows by numeric study id and hands accepted rows to its dose level
 * children, creating a TreeNodeDoseLevel when none of them matches.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.Iterator;
import java.util.List;

public class TreeNodeStudyInfo extends TreeNodeBase
{
	public TreeNodeStudyInfo(TreeRow treeRow) 
	{
		super(treeRow);
	}

	public NodeType getNodeType()
	{
		return NodeType.STUDY_INFO;
	}
	
	public long getStudyId()
	{
		return getTreeRow().getToxrefdbStudyId();
	}

	public boolean processTreeRow(TreeRow treeRow) 
	{
		boolean processedOK = false;
		
		// getStudyId returns a primitive long, so this compares values numerically, not by object
		// identity.
		if (getStudyId() == treeRow.getToxrefdbStudyId())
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
				TreeNodeDoseLevel treeNodeDoseLevel = new TreeNodeDoseLevel(treeRow);				
				children.add(treeNodeDoseLevel);
			}
		}
		
		// A false result lets the parent species node try its next child or create a new one.
		return processedOK;
	}
	public String getLabel()
	{
		return "Study ID: " + getTreeRow().getToxrefdbStudyId();					
	}
}
