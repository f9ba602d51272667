/*
 * One node of the category tree: its depth, its child nodes and the rows it holds. The constructor
 * stores the given row first, so the table is never empty and getRow returns that row.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;

import java.util.ArrayList;
import java.util.List;

public class CategoryTreeNode
{
    /**
     * Stays -1 until CategoryTreeData sets it to 0, 1 or 2.
     */
    private int depth=-1;              // level in the tree: 0==top-level
    private List<CategoryTreeNode> children=new ArrayList<CategoryTreeNode>();
    private List<GenericChemCategoryRow> table=null;
    
    
    public CategoryTreeNode(GenericChemCategoryRow row)
    {
        table=new ArrayList<GenericChemCategoryRow>();
        table.add(row);
    }
    public void setDepth(int depth)
    {
        this.depth=depth;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setChildren(List<CategoryTreeNode> children)
    {
        // Copies the argument; getChildren instead returns the live list that CategoryTreeData
        // appends to.
        this.children=new ArrayList<CategoryTreeNode>(children);
    }

    public List<CategoryTreeNode >getChildren()
    {
        return children;
    }
    public List<GenericChemCategoryRow> getTable() {return table;}
    public GenericChemCategoryRow getRow()
    {
        return table.get(0);
    }

    public void add(GenericChemCategoryRow row)
    {
        table.add(row);
    }

}
