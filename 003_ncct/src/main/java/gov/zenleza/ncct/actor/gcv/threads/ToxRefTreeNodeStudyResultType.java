/*
 * Groups rows under a species node by effect study result type, matching them without keeping any
 * children or rows of its own.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

/**
 * Tree Node for toxref; study result type (group)
 **/
public class ToxRefTreeNodeStudyResultType extends ToxRefTreeNodeBase {

    public ToxRefTreeNodeStudyResultType(ToxRefRow toxRefRow) {
        super(toxRefRow);
    }

    public NodeType getNodeType() {
        return NodeType.STUDY_RESULT_TYPE;
    }
    public boolean processTreeRow( ToxRefRow toxRefRow) {
        boolean processedOK=false;
        String myStudyResultType= getToxRefRow().getEffectStudyResultType();
        String inputStudyResultType = toxRefRow.getEffectStudyResultType();
        // Null counts as a value here: a node whose type is null accepts a row with a null type
        // and rejects a row typed "X".
        if ((myStudyResultType == null && inputStudyResultType == null)
                || ((myStudyResultType != null) && myStudyResultType.equals(inputStudyResultType))) {
            processedOK = true;
        }
        return processedOK;

    }

    public String getLabel() {
                return "Study Result Type: "+ getToxRefRow().getEffectStudyResultType() + "";
    }

}
