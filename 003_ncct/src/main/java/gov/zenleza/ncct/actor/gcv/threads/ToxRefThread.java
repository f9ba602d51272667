/*
 * Looks up a chemical's CAS number, fetches its ToxRef rows on a background thread, and shows them
 * as a Trinidad tree with row-count and status text. The constructor checks its inputs, resolves
 * the CAS number on the caller's thread, builds an empty collapsed tree, sets the count to "-1"
 * and starts the thread. run calls doQuery, which stores the rows under this object's lock and
 * sets queryComplete last. getTree waits for that flag, then, under the same lock, gives the
 * existing tree component a new model when setTable has marked the table changed. The status text
 * and the expand and collapse handlers read this shared state.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;
import gov.zenleza.ncct.dynamic.service.DynamicService;
import gov.zenleza.ncct.utils.Utils;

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

public class ToxRefThread implements Runnable {

  final long genericChemicalId;
  final GenericChemicalService genericChemicalService;
  /**
   * Null when the lookup finds no row; it is passed unchanged to getToxRefTable.
   */
  private String casrn = null;
  private List<ToxRefRow> table = null;
  private transient CoreTree tree;
  /**
   * Volatile, so getTree's unlocked polling loop sees the write made by the query thread.
   */
  volatile boolean queryComplete=false;
  boolean componentUpdated=false;
  boolean tableChanged=false;

  /**
   * Count as text: "-1" while pending, "0" for no rows, otherwise the size, e.g. "5".
   */
  private CoreOutputText numRows = new CoreOutputText ();
  private CoreOutputText statusOutputText = new CoreOutputText(); 
  private final String searchingText = "...Searching...";
  private final String doneSearchingText = "";
  private final String noDataText = "No Data Found";
  private long creationTime = System.currentTimeMillis ();
  private double casrnLookupTime = Double.NaN;
  private double queryTime = Double.NaN;

  synchronized
  public CoreOutputText getStatusOutputText () {
    // Finished with count "0" gives noDataText, finished with any other count gives the empty
    // doneSearchingText, and unfinished gives searchingText. While doQuery holds the lock, this
    // call waits.
    if ( queryComplete && numRows.getValue().equals("0") )
      statusOutputText.setValue(noDataText);
    else if ( queryComplete && ! numRows.getValue().equals("0") )
      statusOutputText.setValue(doneSearchingText);
    else
      statusOutputText.setValue(searchingText);
    
    return statusOutputText;
  }

  public boolean isComponentUpdated() {
    return componentUpdated;
  }

  public void setComponentUpdated(boolean componentUpdated) {
    this.componentUpdated = componentUpdated;
  }
  /**
   * The constructor blocks for the CAS lookup query. An id of 0 or below, or a null service,
   * throws before that lookup runs.
   */
  public ToxRefThread(long genericChemicalId,
      GenericChemicalService genericChemicalService) {
    if (genericChemicalId <=0)
      throw new IllegalArgumentException ("genericChemicalId="
          + genericChemicalId);
    if ( genericChemicalService == null )
      throw new IllegalArgumentException ("genericChemCategoryService cannot be null");
    this.genericChemicalId = genericChemicalId;
    this.genericChemicalService = genericChemicalService;
    this.table = new ArrayList<ToxRefRow>();
    this.tree = new CoreTree ();

    // Runs before the thread starts; Thread.start guarantees the new thread sees the stored CAS
    // number.
    initCasrn(genericChemicalId);
    initCoreTree (tree, table);
    this.numRows.setValue("-1");
    
    Thread t = new Thread(this);
    t.start();
  }

  synchronized
  public List<ToxRefRow> getTable() {
    return table;
  }

  private void setTable(List<ToxRefRow> table) {
    this.table = table;
    // set this flag so changes to table are picked up by tree
    tableChanged = true;
  }

  /**
   * Polls without this object's lock, so the thread can enter doQuery, then takes the lock, which
   * doQuery holds until the table is stored.
   */
  public CoreTree getTree() {
    // wait for the query to finish so the tree is built from the final table
    while (!queryComplete) {
      try {
        Thread.sleep(1);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    synchronized (this) {
      // initialize the tree data; only when the table changes
      if ( tableChanged || tree == null ) {
        // Keeps the same component when one exists and replaces only its model, which resets
        // disclosure to collapsed.
        if ( tree == null )
          tree = new CoreTree ();
        initCoreTree (tree, this.table);
        tableChanged = false;
      }
      return tree;
    }
  }

  synchronized
  public void setTree(CoreTree tree) {
    this.tree = tree;
  }

  /**
   * The "children" property resolves to ToxRefTreeNodeBase.getChildren for each node.
   */
  private void initCoreTree (CoreTree coreTree, List<ToxRefRow> table) {
    ToxRefTreeData treeData = new ToxRefTreeData (table);
    TreeModel treeModel = new ChildPropertyTreeModel (treeData, "children");
    coreTree.setValue (treeModel);
    coreTree.setDisclosedRowKeys (getCollapseAllDisclosedRowKeys (treeModel));
  }

  synchronized
  public RowKeySet getExpandAllDisclosedRowKeys(TreeModel treeModel) {

    // Built with true, so every node starts disclosed. Setting row index 0 moves the model's
    // current row as a side effect.
    RowKeySet rowKeySet = new RowKeySetTreeImpl (true);
    rowKeySet.setCollectionModel (treeModel);
    treeModel.setRowIndex(0);
    rowKeySet.add(treeModel.getRowKey());
    return rowKeySet;
  }
  synchronized
  public RowKeySet getCollapseAllDisclosedRowKeys(TreeModel treeModel) {

    // Built with false, so no node is disclosed.
    RowKeySet rowKeySet = new RowKeySetTreeImpl (false);
    rowKeySet.setCollectionModel (treeModel);
    return rowKeySet;
  }


  private List<ToxRefRow> getToxRefTable () {

    // The CAS number may be null here, when the lookup found no row.
    return genericChemicalService.getToxRefTable(getCasrn ());
  }

  /**
   * Takes the first column of the first result row and casts it to String, which throws
   * ClassCastException for any other type. No rows sets the CAS number to null. The lookup time is
   * recorded in seconds.
   */
  private void initCasrn(long genericChemicalId) {
    final long t1 = System.currentTimeMillis ();
    DynamicService service = null;
    // Fetches the service as an application bean by name through Utils.
    service = (DynamicService) Utils.getAppBean("actorDynamicService");
    
    String query = "select casrn from generic_chemical where generic_chemical_id=\"";
    query += genericChemicalId + "\" limit 1";
    List<DynamicRow> table =  service.getDynamicQuery(query);
    
    if ( table.size() > 0 ) {
      DynamicRow dynamicRow = table.get(0);
      List<Object> values = dynamicRow.getDynamicRow();
      Object value = values.get(0);
      this.setCasrn((String)value);
    } else
      setCasrn(null);
    this.casrnLookupTime = (System.currentTimeMillis()-t1)/1000.;
  }

  public boolean isQueryComplete () {return queryComplete;}
 
  synchronized
  public void doQuery () {
    final long t1 = System.currentTimeMillis();
    try {
      // The count text follows the size: 3 rows give "3", and none give "0".
      final List<ToxRefRow> queryResults = getToxRefTable();
      setTable(queryResults);

      if ( queryResults.size() == 0)
        this.numRows.setValue("0");
      else
        this.numRows.setValue(queryResults.size()+"");
    } finally {
      // Set last, and also when the query throws, so that getTree's wait ends; getTree then takes
      // this same lock, so it sees the table with the flag.
      this.queryComplete = true;
    }
    // Reached only when the query returns normally, so queryTime stays NaN after a throw.
    this.queryTime = (System.currentTimeMillis()-t1)/1000.;
    final double aliveTime = (System.currentTimeMillis()-this.creationTime) / 1000.;
  }

  public void onCollapseAll(ActionEvent actionEvent) {
    // The cast throws ClassCastException for a non-button source; the handler acts on the current
    // tree field.
    CoreCommandButton es = (CoreCommandButton) actionEvent.getSource();
    if (es != null) {
      TreeModel treeModel = (TreeModel) tree.getValue();
      tree.setDisclosedRowKeys (getCollapseAllDisclosedRowKeys (treeModel));
    }
  }

  public void onExpandAll(ActionEvent actionEvent) {
    CoreCommandButton source = (CoreCommandButton) actionEvent.getSource();
    // Logs the event source through Utils.println before expanding.
    Utils.println ("source=" + source);
    if (source != null) 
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

  /**
   * Pauses for 1 ms and then queries. An exception ends the thread after doQuery's finally block
   * has set the flag.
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

  private String getCasrn () {
    return casrn;
  }

  private void setCasrn(String casrn) {
    this.casrn = casrn;
  }


}
