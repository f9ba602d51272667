/*
 * Builds a forest of study nodes from flat tree rows when constructed. Each row is offered to the
 * existing study nodes in order. The first node that accepts the row files it beneath itself; if
 * none accepts it, a new TreeNodeStudy is appended.
 */
package gov.zenleza.ncct.toxref.domain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeData extends ArrayList<TreeNodeBase> 
{
	public TreeData(List<TreeRow> l)
	{
		init(l);
	}

	private void init(List<TreeRow> l)
	{
		for (TreeRow treeRow : l) 
		{
			Iterator<TreeNodeBase> iter = iterator();
			
			boolean processed = false;
			while (iter.hasNext() && processed==false)
			{
				TreeNodeStudy treeNodeStudy = (TreeNodeStudy)iter.next();
				processed = treeNodeStudy.processTreeRow(treeRow);				
			}
			
			if (processed==false)
			{
				TreeNodeStudy treeNodeStudy = new TreeNodeStudy(treeRow);				
				add(treeNodeStudy);
			}				
		}		
	}
	
}
