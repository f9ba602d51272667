/*
 * Tree node with a child list for Trinidad's tree model and a row table that always holds at least
 * the constructor's row.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;

import java.util.ArrayList;
import java.util.List;

public class PhenotypeTreeNode {

  private int depth = -1;
  private List<PhenotypeTreeNode> children = new ArrayList<PhenotypeTreeNode>();
  private List<GenericChemPhenotypeRow> table = null;
  
  public PhenotypeTreeNode (GenericChemPhenotypeRow row) {
    table = new ArrayList<GenericChemPhenotypeRow>();
    table.add(row);
  }

  /**
   * Copies the list, so later changes to the argument do not reach the node.
   */
  public void setChildren (List<PhenotypeTreeNode> children) {
    this.children = new ArrayList<PhenotypeTreeNode>(children);
  }

  public List<PhenotypeTreeNode> getChildren () {
    return this.children;
  }

  public GenericChemPhenotypeRow getRow() {
    // Never empty, because the constructor adds a row.
    return this.table.get(0);
  }

  public void add (GenericChemPhenotypeRow row) {
    this.table.add(row);
  }

  /**
   * Depth is -1 until set; PhenotypeTreeData sets 0, 1 or 2.
   */
  public void setDepth (int dept) {this.depth = dept;}
  public int getDepth () {return this.depth ;}
  public List<GenericChemPhenotypeRow> getTable() {
    return this.table;
  }

  
}
