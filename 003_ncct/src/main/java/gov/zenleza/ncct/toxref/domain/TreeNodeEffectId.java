/*
 * Leaf level of the tree. It accepts a row only when the effect id equals its own and never adds
 * children, so a repeated effect id is absorbed without a new node.
 */
package gov.zenleza.ncct.toxref.domain;

public class TreeNodeEffectId extends TreeNodeBase
{
	public TreeNodeEffectId(TreeRow treeRow) 
	{
		super(treeRow);
	}
	public NodeType getNodeType()
	{
		return NodeType.EFFECT_ID;
	}

	public boolean processTreeRow(TreeRow treeRow) 
	{
		boolean processedOK = false;
		
		long effectId1 = getTreeRow().getToxrefdbEffectEffectId();
		long effectId2 = treeRow.getToxrefdbEffectEffectId();
		
		if (effectId1 == effectId2)
		{
			processedOK = true;
		}
		
		return processedOK;
	}
	public String getLabel()
	{
		return "Effect ID: " + getTreeRow().getToxrefdbEffectEffectId();					
	}
}
