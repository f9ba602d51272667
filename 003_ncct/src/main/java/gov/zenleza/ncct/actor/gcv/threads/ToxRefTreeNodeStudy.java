/*
 * Builds the study level of the toxref tree: a node keyed by study group name that routes matching
 * rows down to species children, creating a ToxRefTreeNodeSpecies for the first row of a species
 * it has not yet seen.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.Iterator;
import java.util.List;

/**
 * Tree Node for toxref; Study (group)
 **/
public class ToxRefTreeNodeStudy extends ToxRefTreeNodeBase {

    public ToxRefTreeNodeStudy (ToxRefRow toxRefRow) {
        super(toxRefRow);
    }

    public  String getLabel() {
        return  "Study: "+ getToxRefRow().getStudyGroupName();
    }

    public NodeType getNodeType() {
        return NodeType.STUDY;
    }
    /**
     * Accepts a row only when its study group name equals this node's; equals is called on this
     * node's name, so that name must be non-null. Children are asked in order and the first to
     * accept ends the search, so each row lands under one child at most.
     */
    public boolean processTreeRow( ToxRefRow toxRefRow) {
        boolean processedOK=false;
        String myStudy= getToxRefRow().getStudyGroupName();
        String inputStudy = toxRefRow.getStudyGroupName();
             if (myStudy.equals(inputStudy)) {
                processedOK = true;
                 // give inputTreeRow to children so that they can either add it or its children
                boolean childfound=false;
                 List<ToxRefTreeNodeBase> children = getChildren();
                Iterator<ToxRefTreeNodeBase> iter = children.iterator();
                while (iter.hasNext() && !childfound) {
                    ToxRefTreeNodeBase treeNodeChild = iter.next();
                    childfound = treeNodeChild.processTreeRow(toxRefRow);
                }
                 if (!childfound) {
                     // No child claimed the row, so a new species node is built from the row
                     // itself.
                     ToxRefTreeNodeSpecies newChild = new ToxRefTreeNodeSpecies(toxRefRow);
                     children.add(newChild);
                 }
             }
      return processedOK;
    }
}
