/*
 * Groups phenotype rows, in list order, into three levels: assay name at depth 0, result group at
 * depth 1, and a depth-2 node holding the group's rows. Each row is compared only with the groups
 * seen before it, so an assay or group that appears again later gets a new node.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The list itself holds the depth-0 assay nodes; an empty input gives an empty list.
 */
public class PhenotypeTreeData extends ArrayList<PhenotypeTreeNode> {
  public PhenotypeTreeData (List<GenericChemPhenotypeRow> phenotypeTable) {
    
    String previousName = null;
    long previousResultGroup = -1;
    PhenotypeTreeNode assayNode = null;
    PhenotypeTreeNode resultGroupNode = null;
    PhenotypeTreeNode resultTableNode = null;
    
    for ( int i=0;i<phenotypeTable.size();i++) {
      final GenericChemPhenotypeRow row = phenotypeTable.get(i);
      final String name = row.getAssayName();
      final long resultGroup = row.getResultGroup();
      
      // The first row seeds all three levels, and each of the new nodes keeps that row as its
      // first table entry.
      if ( i == 0 ) {
        previousName = name;
        previousResultGroup = resultGroup;
        assayNode = new PhenotypeTreeNode (row);
        assayNode.setDepth(0);
        resultGroupNode = new PhenotypeTreeNode (row);
        resultGroupNode.setDepth(1);
        resultTableNode = new PhenotypeTreeNode (row);
        resultTableNode.setDepth(2);
        resultGroupNode.getChildren().add(resultTableNode); 
        assayNode.getChildren().add(resultGroupNode);
        this.add(assayNode);
      } else {
        // The assay name is checked only when the group changes. Rows (A,1),(A,1),(B,2) give assay
        // A with group 1 holding two rows, then assay B with group 2.
        if ( resultGroup != previousResultGroup ) {
          resultGroupNode = new PhenotypeTreeNode (row);
          resultGroupNode.setDepth(1);
          resultTableNode = new PhenotypeTreeNode (row);
          resultTableNode.setDepth(2);
          resultGroupNode.getChildren().add(resultTableNode); 
          previousResultGroup = resultGroup;
          
          if ( ! name.equals(previousName) ) {  
            assayNode = new PhenotypeTreeNode (row);
            assayNode.getChildren().add(resultGroupNode);
            assayNode.setDepth(0);
            this.add(assayNode);
            previousName = name;
          } else
            assayNode.getChildren().add(resultGroupNode);
          
        } else { 
            // A row in the same group is appended to the current depth-2 node's table.
            resultTableNode.add(row);
        }
      }
     
    }
  }

}
