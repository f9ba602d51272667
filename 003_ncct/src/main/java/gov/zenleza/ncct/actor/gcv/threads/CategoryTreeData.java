/*
 * Turns the category rows, in list order, into a three-level tree: assay nodes at depth 0,
 * result-group nodes at depth 1 and result-table nodes at depth 2, where the rows are collected.
 * Adjacent rows with the same result group and assay id go into one table node. A change of either
 * value starts a new group node, which gets a new assay node only when the assay name differs from
 * the previous row's. For example, rows (A,g1,1),(A,g1,1),(A,g2,1),(B,g3,2) give assay A with g1
 * holding two rows and g2 holding one, then assay B with g3. Rows with equal keys that are not
 * adjacent end up in separate nodes.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;

import java.util.ArrayList;
import java.util.List;

public class CategoryTreeData extends ArrayList<CategoryTreeNode>
    {
        public CategoryTreeData(List<GenericChemCategoryRow> categoryTable)
        {
            String previousName=null;
            long previousResultGroup=-1;
            long previousAssayId=-1;
            CategoryTreeNode assayNode=null;
            CategoryTreeNode resultGroupNode=null;
            CategoryTreeNode resultTableNode=null;


            for (int i=0; i<categoryTable.size(); i++)           // for each query table row
            {
                GenericChemCategoryRow row=categoryTable.get(i);  // get a query table row
                String name=row.getAssayName();
                long resultGroup=row.getResultGroup();
                long assayId=row.getAssayId();


                // The first row sets the previous values and creates the whole chain of nodes; an
                // empty list adds no nodes at all.
                if (i==0)
                {
                    previousName=name;
                    previousResultGroup=resultGroup;
                    previousAssayId=assayId;

                    assayNode=new CategoryTreeNode(row);
                    assayNode.setDepth(0);
                    resultGroupNode=new CategoryTreeNode(row);
                    resultGroupNode.setDepth(1);
                    resultTableNode=new CategoryTreeNode(row);
                    resultTableNode.setDepth(2);
                    resultGroupNode.getChildren().add(resultTableNode);
                    assayNode.getChildren().add(resultGroupNode);
                    add(assayNode);

                }
                else if (resultGroup==previousResultGroup && assayId==previousAssayId)                          // same resultGroup and assay
                    {
                        // The table node already holds the first row of the run from its
                        // constructor, so later rows are appended after it.
                        resultTableNode.add(row);
                    }
                    else                         // different resultGroup(s)
                    {
                        resultGroupNode=new CategoryTreeNode(row);
                        resultGroupNode.setDepth(1);
                        resultTableNode=new CategoryTreeNode(row);
                        resultTableNode.setDepth(2);
                        resultGroupNode.getChildren().add(resultTableNode);
                        previousResultGroup=resultGroup;
                        previousAssayId=assayId;


                        // Names are compared, not ids, so a new assay id that has the same name as
                        // the previous row is filed under the existing assay node.
                        if (!name.equals(previousName))                   // different assay names ==> different assays ==> create a new parent node
                        {
                            assayNode=new CategoryTreeNode(row);
                            assayNode.getChildren().add(resultGroupNode);
                            assayNode.setDepth(0);
                            add(assayNode);
                            previousName=name;
                        }
                        else                                             // same assay name ==> no new parent node
                        {
                            assayNode.getChildren().add(resultGroupNode);
                        }

                    }
            }

        }
    }
