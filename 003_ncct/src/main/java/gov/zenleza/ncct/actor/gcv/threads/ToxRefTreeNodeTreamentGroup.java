/*
 * An atomic toxref tree node for one treatment group, keyed by its animal group id. It keeps the
 * group's own row for its detail table and collects, in arrival order, each accepted row that
 * carries a study result type as an effect row. The constructor runs processTreeRow on its own
 * row, so the creating row is also recorded as an effect when it has a result type.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree Node for toxref; Treatment Group (atomic) contains tree table for treatment group information
 * and the effect rows of the group
 **/
public class ToxRefTreeNodeTreamentGroup extends ToxRefTreeNodeBase {

    /**
     * Filled only by processTreeRow; the initializer runs before the constructor body, so the list
     * already exists when the constructor calls processTreeRow.
     */
    List<ToxRefRow> effectChildren = new ArrayList<ToxRefRow>();

    public ToxRefTreeNodeTreamentGroup (ToxRefRow toxRefRow) {
        super(toxRefRow);
        processTreeRow(toxRefRow);
    }

    public String getLabel() {
        return getToxRefRow().getTgResultAnimalGroupId() + "";

    }

    public NodeType getNodeType() {
        return NodeType.TREATMENT_GROUP;
    }

    public List<ToxRefRow> getTable() {
        List<ToxRefRow> l = new ArrayList<ToxRefRow>();
        l.add(getToxRefRow());
        return l;
    }
    public List<ToxRefRow> getEffectTable() {
        // Returns the live list, not a copy, so any change by a caller shows up in this node.
        return effectChildren;
    }
    /**
     * return true if the row belongs to this treatment group; it is added as an effect child
     * when it has a study result type
     */
    public boolean processTreeRow(ToxRefRow toxRefRow) {
        boolean processedOK = false;

        long myTgResultAnimalGroupId = getToxRefRow().getTgResultAnimalGroupId();
        long inputTgResultAnimalGroupId = toxRefRow.getTgResultAnimalGroupId();
        // Matching uses the id alone; a row lacking a result type is still accepted, which stops
        // the parent's search so no second group is created for the same id.
        if (myTgResultAnimalGroupId == inputTgResultAnimalGroupId) {
            processedOK = true;

            String inputEffect = toxRefRow.getEffectStudyResultType();
            if (inputEffect != null) {
                effectChildren.add(toxRefRow);
            }

        }
        return processedOK;

    }
    /**
     * Seven pairs with fixed labels; dose and duration join value and unit with a space, e.g. 50
     * and "mg" give "50 mg".
     */
    public List<String[]> getTableValues() {
        List<String[]> l = new ArrayList<String[]>();
         ToxRefRow row = getToxRefRow();
         l.add(new String[] {"Generation:", row.getTgResultAnimalGroupCategory() + ""});
         l.add(new String[] {"Dosing Period:", row.getTgResultAnimalGroupDosePeriodType() + ""});
         l.add(new String[] {"Gender:", row.getTgTestAnimalSexCategoryShortName() + ""});
         l.add(new String[] {"Dose Level:", row.getTgDoseLevel() + ""});
         l.add(new String[] {"Dose:", row.getTgResultAnimalGroupDose() + " " + row.getTgResultAnimalGroupDoseUnit()});
         l.add(new String[] {"Dosing Duration:", row.getTgResultAnimalGroupDuration() + " " + row.getTgResultAnimalGroupDurationUnit()});
         l.add(new String[] {"No. of Animals:", row.getTgResultAnimalGroupNo() + ""});
        return l;
    }
}
