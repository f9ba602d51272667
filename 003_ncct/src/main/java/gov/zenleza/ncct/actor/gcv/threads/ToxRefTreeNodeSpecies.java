package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.Iterator;
import java.util.List;

/**
 * Tree Node for toxref; species.
 **/
public class ToxRefTreeNodeSpecies extends ToxRefTreeNodeBase {

    public ToxRefTreeNodeSpecies (ToxRefRow toxRefRow) {
        super(toxRefRow);
    }
    public String getLabel() {

        return "Species: "+ getToxRefRow().getStudyTestAnimalSpeciesShort();


    }
    public NodeType getNodeType() {
        return NodeType.SPECIES;
    }

    /**
     * Process an inputTreeRow; if its species matches this node, hand it to the children
     * (adding a new child if none accepts it) and return true, otherwise return false.
     */
    public boolean processTreeRow( ToxRefRow toxRefRow) {
        boolean processedOK=false;

        // Throws NullPointerException if this node's species is null; the input species may be
        // null, which simply does not match.
        String mySpecies= getToxRefRow().getStudyTestAnimalSpeciesShort();
        String inputSpecies= toxRefRow.getStudyTestAnimalSpeciesShort();
        if (mySpecies.equals(inputSpecies)) {
            processedOK = true;

            boolean childfound=false;
            List<ToxRefTreeNodeBase> children = getChildren();
            Iterator<ToxRefTreeNodeBase> iter = children.iterator();
            // The first child that accepts the row stops the loop, so a row is handed to at most
            // one child and siblings never share a row.
            while (iter.hasNext() && !childfound) {
                ToxRefTreeNodeBase treeNodeChild = iter.next();
                childfound = treeNodeChild.processTreeRow(toxRefRow);
            }
            // No child matched, so the row starts a new result type branch; that child only
            // matches on result type and stores nothing.
            if (!childfound) {
                ToxRefTreeNodeStudyResultType newChild = new ToxRefTreeNodeStudyResultType(toxRefRow);
                children.add(newChild);
            }
        }
        return processedOK;
    }
}
