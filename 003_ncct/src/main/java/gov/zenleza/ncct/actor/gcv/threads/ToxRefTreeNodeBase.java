/*
 * Base for ToxRef tree nodes. It keeps the row a node was built from, a depth that is -1 until
 * set, and a child list read by the tree model. Subclasses supply the label, the node type and
 * processTreeRow, which returns true when the node accepts a row.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.ArrayList;
import java.util.List;

public abstract class ToxRefTreeNodeBase {

  public enum NodeType {
    STUDY_SPECIES
    ,TREATMENT_GROUP
    ,EFFECT
    ,STUDY
    ,SPECIES
    ,STUDY_INFO
    ,DOSE_LEVEL
    ,EFFECT_ID
    ,STUDY_RESULT_TYPE
  }
  
  private ToxRefRow toxRefRow = null;
  private int depth = -1;
  
  
  public abstract NodeType getNodeType();

  public abstract boolean processTreeRow (ToxRefRow toxRefRow);
  
  public abstract String getLabel();
  
  public ToxRefTreeNodeBase(ToxRefRow toxRefRow) {
    this.toxRefRow = toxRefRow;
  }

  public ToxRefRow getToxRefRow () {
    return this.toxRefRow;
  }
  
  private List<ToxRefTreeNodeBase> children = new ArrayList<ToxRefTreeNodeBase>();

  public int getDepth() {
    return depth;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public List<ToxRefTreeNodeBase> getChildren() {
    return children;
  }

  /**
   * Stores the given list itself, so later changes to it show up in the node.
   */
  public void setChildren(List<ToxRefTreeNodeBase> children) {
    this.children = children;
  }
}
