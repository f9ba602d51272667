/*
 * Fetches one named phenotype's rows for a generic chemical on a background thread and shows them
 * as a Trinidad tree with row-count and status text. The constructor checks its inputs, installs
 * an empty collapsed tree, sets the count to "-1" and starts a thread whose run calls doQuery.
 * doQuery stores the rows, writes the count and then sets the inherited volatile queryComplete
 * flag. getTree waits for that flag and rebuilds the tree when setTable has marked the table
 * changed. getStatusOutputText derives its message from the flag and the count, and the expand and
 * collapse handlers act on whichever tree is current.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemPhenotypeRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ActionEvent;

import org.apache.myfaces.trinidad.component.core.data.CoreTree;
import org.apache.myfaces.trinidad.component.core.nav.CoreCommandButton;
import org.apache.myfaces.trinidad.component.core.output.CoreOutputText;
import org.apache.myfaces.trinidad.model.ChildPropertyTreeModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetTreeImpl;
import org.apache.myfaces.trinidad.model.TreeModel;

public class Phenotype extends PhenotypeBase implements Runnable {
  
  /**
   * Phenotype name passed unchanged to the service query; it is not checked for null.
   */
  private final String name ;
  final long genericChemicalId;
  final GenericChemicalService genericChemicalService;
  /**
   * Empty list from the constructor until doQuery replaces it with the query result;
   * PhenotypeTreeData reads it in list order.
   */
  private List<GenericChemPhenotypeRow> table = null;
  /**
   * Transient, so serialization skips it; getTree builds a new one when it is null.
   */
  private transient CoreTree tree;

  /**
   * Row count as text: "-1" while the query is pending, "0" for no rows, otherwise the size, e.g.
   * "12". getStatusOutputText compares it with "0".
   */
  private CoreOutputText numRows = new CoreOutputText();
  private CoreOutputText statusOutputText = new CoreOutputText(); 
  boolean componentUpdated=false;
  /**
   * Set by setTable and cleared by getTree after a rebuild, so each new table causes at most one
   * rebuild.
   */
  boolean tableChanged=false;
  private final String searchingText = "...Searching...";
  private final String doneSearchingText = "";
  private final String noDataText = "No Data Found";

  private long creationTime = System.currentTimeMillis ();
  /**
   * Stays NaN until doQuery returns normally, and stays NaN if the query throws.
   */
  private double queryTime = Double.NaN;
  private double initTreeTime = Double.NaN;
  
  synchronized 
  public CoreOutputText getStatusOutputText () {
    // Three cases: a finished query with count "0" gives noDataText, a finished query with any
    // other count gives the empty doneSearchingText, and an unfinished query gives searchingText.
    // The method locks this object, so while doQuery holds the lock the call waits for the query
    // to end.
    if ( queryComplete && numRows.getValue().equals("0") )
      statusOutputText.setValue(noDataText);
    else if ( queryComplete && ! numRows.getValue().equals("0") )
      statusOutputText.setValue(doneSearchingText);
    else
      statusOutputText.setValue(searchingText);
    
    return statusOutputText;
  }

  public void setStatusOutputText(CoreOutputText statusOutputText) {
    this.statusOutputText = statusOutputText;
  }

  public boolean isComponentUpdated() {
    return componentUpdated;
  }

  public void setComponentUpdated(boolean componentUpdated) {
    this.componentUpdated = componentUpdated;
  }

  /**
   * Throws IllegalArgumentException for an id of 0 or below or a null service, before any thread
   * is started.
   */
  public Phenotype (String name, long genericChemicalId,
      GenericChemicalService genericChemicalService) {
    
    if (genericChemicalId <=0)
      throw new IllegalArgumentException ("genericChemicalId="
          + genericChemicalId);
    if ( genericChemicalService == null )
      throw new IllegalArgumentException ("genericChemPhenotypeService cannot be null");
    
    this.genericChemicalId = genericChemicalId;
    this.name = name;
    this.genericChemicalService = genericChemicalService;
    this.table = new ArrayList<GenericChemPhenotypeRow>();
    // Gives the page a tree to render before the query returns.
    this.tree = new CoreTree ();
    initCoreTree (this.tree, this.table);

    this.queryComplete = false;
    this.numRows.setValue("-1");  
    
    // The thread starts last, once every field is assigned, because run may reach doQuery at once.
    Thread t = new Thread(this);
    t.start();
  }

  public String getName () {
    return this.name;
  }
  public List<GenericChemPhenotypeRow> getTable() {
    return table;
  }

  private void setTable(List<GenericChemPhenotypeRow> table) {
    this.table = table;
    // set this flag so changes to table are picked up by tree
    tableChanged = true;
  }

  /**
   * Polls once per millisecond on the caller's thread and holds no lock while it waits. After a
   * query returns five rows, the first call builds a new tree and later calls return that same
   * tree.
   */
  public CoreTree getTree() {
    
    // wait for the query to finish so the tree is built from the final table
    while (!queryComplete) {
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        // An interrupt is printed and the loop keeps waiting.
        e.printStackTrace();
      }
    }
    // initialize the tree data; only when the table changes
    if ( tableChanged || tree == null ) {
      // Creating a new component discards any expand state set on the previous tree.
      tree = new CoreTree ();
      initCoreTree (tree, this.table);
      tableChanged = false;
    }
    // mark the component as updated once the query is done
    if ( queryComplete )
      componentUpdated = true;
    return tree;
  }

  public void setTree(CoreTree tree) {
    this.tree = tree;
  }

  /**
   * Wraps the rows as PhenotypeTreeData, starts the tree fully collapsed and records the build
   * time in seconds.
   */
  private void initCoreTree (CoreTree coreTree, List<GenericChemPhenotypeRow> table) {
    long t1 = System.currentTimeMillis();
    PhenotypeTreeData treeData = new PhenotypeTreeData (table);
    // ChildPropertyTreeModel reads each node's "children" bean property, which is
    // PhenotypeTreeNode.getChildren.
    TreeModel treeModel = new ChildPropertyTreeModel (treeData, "children");
    coreTree.setValue (treeModel);
    coreTree.setDisclosedRowKeys (getCollapseAllDisclosedRowKeys (treeModel));
    this.initTreeTime = (System.currentTimeMillis()-t1) / 1000.;
    if (this.queryComplete) {
      final double elapsedTime = (System.currentTimeMillis()-this.creationTime) / 1000.;
    }
  }

  /**
   * A RowKeySetTreeImpl built with true starts with every node disclosed. Setting row index 0 also
   * moves the model's current row as a side effect.
   */
  public RowKeySet getExpandAllDisclosedRowKeys(TreeModel treeModel) {

    RowKeySet rowKeySet = new RowKeySetTreeImpl (true);
    rowKeySet.setCollectionModel (treeModel);
    treeModel.setRowIndex(0);
    rowKeySet.add(treeModel.getRowKey());
    return rowKeySet;
  }
  public RowKeySet getCollapseAllDisclosedRowKeys(TreeModel treeModel) {

    // Built with false, so the set starts empty and no node is disclosed.
    RowKeySet rowKeySet = new RowKeySetTreeImpl (false);
    rowKeySet.setCollectionModel (treeModel);
    return rowKeySet;
  }


  private List<GenericChemPhenotypeRow> getPhenotypeTable (String phenotype) {
    return genericChemicalService.getGenericChemPhenotypeTable(genericChemicalId, phenotype);
  }


  public boolean isQueryComplete () {return queryComplete;}
  
  /**
   * Sets queryComplete after the table and count are stored, so a reader that does not
   * synchronize sees the new table once it sees the flag, and also when the query throws, so
   * that getTree's wait ends.
   */
  synchronized
  public void doQuery () {
    
    final long t1 = System.currentTimeMillis();
    try {
      final List<GenericChemPhenotypeRow> queryResults = getPhenotypeTable(this.name);
      setTable(queryResults);

      // An empty list gives "0", and a list of 7 rows gives "7".
      if ( queryResults.size() == 0)
        numRows.setValue("0");
      else
        numRows.setValue(queryResults.size()+"");
    } finally {
      this.queryComplete = true;
    }
    // Reached only when the query returns normally.
    queryTime = (System.currentTimeMillis()-t1)/1000.;
  }

  /**
   * Pauses for 1 ms and then queries. An exception from doQuery ends this thread, after the
   * finally block has already set the flag.
   */
  public void run() {
    // brief pause before starting the query
    try {
      Thread.sleep(1);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    doQuery();
  }


  public void onCollapseAll(ActionEvent actionEvent) {
    // The cast throws ClassCastException if the event comes from something other than a
    // CoreCommandButton. The change is applied to the current tree field.
    CoreCommandButton es = (CoreCommandButton) actionEvent.getSource();
    if (es != null) {
      TreeModel treeModel = (TreeModel) tree.getValue();
      tree.setDisclosedRowKeys (getCollapseAllDisclosedRowKeys (treeModel));
    }
  }

  public void onExpandAll(ActionEvent actionEvent) {
    CoreCommandButton es = (CoreCommandButton) actionEvent.getSource();
    if (es != null) 
    {
      TreeModel treeModel = (TreeModel) tree.getValue();
      tree.setDisclosedRowKeys (getExpandAllDisclosedRowKeys (treeModel));
    }
   
  }

  public CoreOutputText getNumRows() {
    return numRows;
  }

  public void setNumRows(CoreOutputText numRows) {
    this.numRows = numRows;
  }

}
