/*
 * Builds the top level of the ToxRef tree. Each row, in order, is offered to the existing
 * study/species nodes, and a new node is made from the row when none accepts it. Row order sets
 * node order, and an empty input gives an empty list.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToxRefTreeData extends ArrayList<ToxRefTreeNodeBase> {
  
  public ToxRefTreeData (List<ToxRefRow> toxRefRows) {
    init (toxRefRows);
  }
  
  private void init (List<ToxRefRow> toxRefRows) {

    for ( ToxRefRow toxRefRow : toxRefRows ) {
      boolean processed = false;
      Iterator<ToxRefTreeNodeBase> iter = this.iterator();
      // offer the row to each existing study/species node until one accepts it
      while (iter.hasNext() && ! processed) {
        // The cast holds because init adds only ToxRefTreeNodeStudySpecies. The first node that
        // accepts a row stops the search.
        ToxRefTreeNodeStudySpecies treeNodeStudySpecies = (ToxRefTreeNodeStudySpecies)iter.next();
        processed = treeNodeStudySpecies.processTreeRow(toxRefRow);
      }
      if ( ! processed ) {
        ToxRefTreeNodeStudySpecies treeNodeStudySpecies = new ToxRefTreeNodeStudySpecies (toxRefRow);
        this.add(treeNodeStudySpecies);
      }
    }
  }
  

}
