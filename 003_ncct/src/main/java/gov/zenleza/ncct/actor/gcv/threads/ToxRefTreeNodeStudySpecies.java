/*
 * A toxref tree node keyed by the pair of study group name and species that shows the study
 * details as label/value rows and holds one child per treatment group. The constructor computes
 * the key, then feeds its own row through processTreeRow, so the node never starts empty: it
 * begins with one ToxRefTreeNodeTreamentGroup built from that row. Later rows arrive through
 * processTreeRow and are either routed to an existing treatment group or start a new one.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tree Node for toxref; Study Species (group) contains tree table for study information
 **/
public class ToxRefTreeNodeStudySpecies extends ToxRefTreeNodeBase {

    /**
     * Matching key and display text, the study group name and species joined by one space; e.g.
     * study "Dev" and species "rat" give "Dev rat". Set once, in the constructor.
     */
    private String label = null;

    public ToxRefTreeNodeStudySpecies (ToxRefRow toxRefRow) {
        super(toxRefRow);
        String inputStudy = toxRefRow.getStudyGroupName();
        String inputSpecies = toxRefRow.getStudyTestAnimalSpeciesShort();
        label = inputStudy + " " + inputSpecies;
        // The label must be assigned before this call because processTreeRow calls equals on it; a
        // row always matches its own label, so this adds the first treatment group child.
        processTreeRow(toxRefRow);
    }

    public String getLabel() {
        return label;

    }

    public NodeType getNodeType() {
        return NodeType.STUDY_SPECIES;
    }

    /**
     * Returns a new one-element list holding only this node's row, so a caller can change the list
     * without touching the node.
     */
    public List<ToxRefRow> getTable() {
          List<ToxRefRow> l = new ArrayList<ToxRefRow>();
          l.add(getToxRefRow());
          return l;

    }
      /**
       * Builds twenty label/value pairs from this node's row in display order; appending "" turns
       * the non-string values into text.
       */
      public List<String[]> getTableValues() {
          List<String[]> l = new ArrayList<String[]>();
          ToxRefRow row = getToxRefRow();
          l.add(new String[] {row.getStudyGroupNameLabel(), row.getStudyGroupName()});
          l.add(new String[] {row.getStudyTestAnimalSpeciesShortLabel(), row.getStudyTestAnimalSpeciesShort()});
          l.add(new String[] {row.getStudyReviewYearLabel(), row.getStudyReviewYear() + ""});
          l.add(new String[] {row.getStudyMridNoLabel(), row.getStudyMridNo() + ""});
          l.add(new String[] {row.getStudyDeficiencesLabel(), row.getStudyDeficiences()});
          l.add(new String[] {row.getStudyRtdFilenameLabel(), row.getStudyRtdFilename()});
          l.add(new String[] {row.getStudyRtdDataUsabilityCodeDescLabel(), row.getStudyRtdDataUsabilityCodeDesc()});
          l.add(new String[] {row.getStudyOpptsGuidelineNoLabel(), row.getStudyOpptsGuidelineNo()});
          l.add(new String[] {row.getStudyOpptsGuidelineNameLabel(), row.getStudyOpptsGuidelineName()});
          l.add(new String[] {row.getStudyTestAnimalStrainLabel(), row.getStudyTestAnimalStrain()});
          l.add(new String[] {row.getStudyDoseAdministrationMethodLabel(), row.getStudyDoseAdministrationMethod()});
          l.add(new String[] {row.getStudyDoseAdministrationRouteLabel(), row.getStudyDoseAdministrationRoute()});
          l.add(new String[] {row.getStudyDoseDurationStartLabel(), row.getStudyDoseDurationStart() + ""});
          l.add(new String[] {row.getStudyDoseDurationStartUnitLabel(), row.getStudyDoseDurationStartUnit()});
          l.add(new String[] {row.getStudyDoseDurationAbsoluteLabel(), row.getStudyDoseDurationAbsolute() + ""});
          l.add(new String[] {row.getStudyDoseDurationUnitLabel(), row.getStudyDoseDurationUnit()});
          l.add(new String[] {row.getStudyTestMaterialLotNoLabel(), row.getStudyTestMaterialLotNo()});
          l.add(new String[] {row.getStudyTestMaterialPurityLabel(), row.getStudyTestMaterialPurity() + ""});
          l.add(new String[] {row.getStudyDoseDurationRelativeLabel(), row.getStudyDoseDurationRelative()});
          l.add(new String[] {row.getStudyStudyGeneralDoseSupplementalInfoLabel(), row.getStudyStudyGeneralDoseSupplementalInfo()});

          return l;
      }


    public boolean processTreeRow( ToxRefRow toxRefRow) {
        boolean processedOK=false;

        String inputStudy = toxRefRow.getStudyGroupName();
        String inputSpecies = toxRefRow.getStudyTestAnimalSpeciesShort();
        // The input key is built the same way as the label, so null names become the text "null"
        // and still compare instead of failing.
        String inputLabel = inputStudy + " " + inputSpecies;

        if (label.equals(inputLabel)) {
            processedOK = true;

            boolean childfound=false;
            List<ToxRefTreeNodeBase> children = getChildren();
            Iterator<ToxRefTreeNodeBase> iter = children.iterator();
            // Children are tried in order and the first to accept ends the search; when none does,
            // a new treatment group is made from the row.
            while (iter.hasNext() && !childfound) {
                ToxRefTreeNodeBase treeNodeChild = iter.next();
                childfound = treeNodeChild.processTreeRow(toxRefRow);
            }
            if (!childfound) {
                ToxRefTreeNodeTreamentGroup newChild = new ToxRefTreeNodeTreamentGroup(toxRefRow);
                children.add(newChild);
            }
        }
        return processedOK;
    }
}
