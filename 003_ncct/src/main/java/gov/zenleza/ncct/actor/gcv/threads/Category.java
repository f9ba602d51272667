/*
 * Loads the rows for one category of a chemical on a background thread and shows them as a
 * collapsible Trinidad tree with a status label. The constructor gives the tree an empty model,
 * sets numRows to "-1" and starts a thread whose run calls doQuery. doQuery fetches the rows,
 * stores them through setTable (which sets tableChanged), writes the row count and sets
 * queryComplete last. getTree polls until queryComplete and then rebuilds the tree from the stored
 * table. The status label and the expand and collapse handlers read this same shared state.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemCategoryRow;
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

/**
 * Memory representation and controller for genericChemCategory
 */
public class Category implements Runnable
  {
      private final String name;
      private final String categorySearchStr;
      final long genericChemicalId;
      // data service for database access
      final GenericChemicalService genericChemicalService;
      // data structure that will contain query data
      private List<GenericChemCategoryRow> table=null;
      private transient CoreTree tree=new CoreTree();
      /**
       * Volatile so that getTree's polling loop, which takes no lock, sees the write made inside
       * the synchronized doQuery.
       */
      volatile boolean queryComplete=false;
      boolean componentUpdated=false;
      /**
       * Set by setTable and cleared by getTree once the tree has been rebuilt, so the tree is
       * built only once for each new table.
       */
      boolean tableChanged=false;
      private CoreOutputText numRows=new CoreOutputText();
      private CoreOutputText statusOutputText=new CoreOutputText();
    private final String searchingText="...Searching...";
    private final String doneSearchingText="";
    private final String noDataText="No Data Found";
    
    /**
     * Timings are in seconds; the two NaN values stay NaN until a query finishes or a tree is
     * built after completion.
     */
    private long creationTime=System.currentTimeMillis();
    private double queryTime=Double.NaN;
    private double initTreeTime=Double.NaN;

    /**
     * Builds the status label from the query state. "0" rows after completion shows the no-data
     * text, any other count shows the empty done text, and anything before completion shows the
     * searching text. It is synchronized with doQuery, so it never sees queryComplete set while
     * numRows still holds "-1", unless the query failed.
     */
    public synchronized CoreOutputText getStatusOutputText()
    {
        {
            // numRows holds text, so the count is compared as a string: 0 rows gives "No Data
            // Found", 12 rows gives the empty done text, and "-1" before completion gives the
            // searching text.
            if (queryComplete && numRows.getValue().equals("0"))  // finished with no data
            {
                statusOutputText.setValue(noDataText);
            }   else if (queryComplete&&!numRows.getValue().equals("0"))
            {
                statusOutputText.setValue(doneSearchingText);
            }
            else
            {
                statusOutputText.setValue(searchingText);
            }
        }


        return statusOutputText;
    }

    public boolean isComponentUpdated()
    {
        return componentUpdated;
    }

    public void setComponentUpdated(boolean componentUpdated)
    {
        this.componentUpdated=componentUpdated;
    }

    public Category(String[] categoryInfo, long genericChemicalId, GenericChemicalService genericChemicalService)
  {
    // categoryInfo must have at least two entries: index 0 is the category name passed to the
    // service and index 1 is the search string.
    if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
    if (genericChemicalService==null) throw new IllegalArgumentException("genericChemCategoryService cannot be null");
    this.genericChemicalId=genericChemicalId;
    name=categoryInfo[0];
    categorySearchStr=categoryInfo[1];
    this.genericChemicalService=genericChemicalService;
    table=new ArrayList<GenericChemCategoryRow>();
    // The tree gets a model built from the empty table, so it has a value before the query ends.
    initCoreTree(tree,table);
    numRows.setValue("-1");
    // The thread starts only after every field is set, because run may call doQuery at once.
    Thread t=new Thread(this);
    t.start();
  }
    public String getName() {return name;}

    // property access methods
    public List<GenericChemCategoryRow> getTable()
    {
        return table;
    }

    private void setTable(List<GenericChemCategoryRow> table)
    {
        this.table=table;
        tableChanged=true;
    }




    public CoreTree getTree()
  {
      // Polls every millisecond with no time limit; an interrupt is printed and the loop keeps
      // waiting.
      while (!queryComplete )
        {

            try
            {
                Thread.sleep(1);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }






    // On the first call after the query, tableChanged is true, so the same CoreTree object gets a
    // new model; later calls return it unchanged.
    if (tableChanged||tree==null)
      {  // tree needs to be (re)built from the table
          initCoreTree(tree, table);
          tableChanged=false;
      }
    return tree;
  }
    public void setTree(CoreTree tree) {
        this.tree = tree;
    }

  /**
   * Wraps the flat rows in CategoryTreeData, exposes each node's "children" list through
   * ChildPropertyTreeModel, and starts with every node collapsed.
   */
  private void initCoreTree(CoreTree coreTree, List<GenericChemCategoryRow> table)
  {
      long t1=System.currentTimeMillis();
    CategoryTreeData treeData=new CategoryTreeData(table);
    ChildPropertyTreeModel treeModel = new ChildPropertyTreeModel(treeData, "children");

    coreTree.setValue(treeModel);
    coreTree.setDisclosedRowKeys(getCollapseAllDisclosedRowKeys(treeModel));

    // Only a build after completion records initTreeTime, so the call from the constructor on the
    // empty table leaves it NaN.
    if (queryComplete)
    {
        double aliveTime=((double)(System.currentTimeMillis()-creationTime))/1000.0;

        initTreeTime=((double)(System.currentTimeMillis()-t1))/1000.0;

    }
  }

  /**
   * Builds a RowKeySetTreeImpl(true) and adds the key of row 0 of the model; onExpandAll installs
   * it as the disclosed set.
   */
  public RowKeySet getExpandAllDisclosedRowKeys(TreeModel treeModel)
  {
      RowKeySet rowKeySet;
    rowKeySet=new RowKeySetTreeImpl(true);
    rowKeySet.setCollectionModel(treeModel);
    treeModel.setRowIndex(0);
    rowKeySet.add(treeModel.getRowKey());
    return rowKeySet;
  }

  /**
   * A RowKeySetTreeImpl(false) with no keys added; both the first tree build and onCollapseAll use
   * it.
   */
  public RowKeySet getCollapseAllDisclosedRowKeys(TreeModel treeModel)
  {
      RowKeySet rowKeySet;
    rowKeySet=new RowKeySetTreeImpl(false);
    rowKeySet.setCollectionModel(treeModel);
    return rowKeySet;
  }

  private List<GenericChemCategoryRow> getCategoryTable(String category, String categorySearchStr)
  {
    return genericChemicalService.getGenericChemCategoryTable(genericChemicalId, category, categorySearchStr);
  }

    public boolean isQueryComplete()
    {
        return queryComplete;
    }

    /**
     * Runs on the background thread, and GenericChemicalThread can also call it, which repeats the
     * query. queryComplete is set last, so a getTree poller that is not synchronized wakes only
     * once the new table is stored, and also when the query throws, so the poller's wait ends.
     */
    public  synchronized void doQuery()

      {
          long t1=System.currentTimeMillis();

        List<GenericChemCategoryRow> queryResults;   // returned list of table rows
        try
        {
          // If the service throws, the finally block still sets queryComplete, numRows keeps its
          // previous value ("-1" on the first run), and the exception leaves doQuery.
          queryResults=getCategoryTable(name, categorySearchStr);
          setTable(queryResults);
          // For example, 7 rows give "7", and 0 rows give "0", which picks the no-data label.
          if (queryResults.size()==0)
            numRows.setValue("0");
          else
            numRows.setValue(queryResults.size()+"");
        }
        finally
        {
          queryComplete=true;
        }
        queryTime=((double)(System.currentTimeMillis()-t1))/1000.0;

      }

  /**
   * The event source must be a CoreCommandButton or the cast throws; the model comes from
   * tree.getValue(), which initCoreTree set.
   */
  public void onCollapseAll(ActionEvent actionEvent)
  {
      CoreCommandButton source;
    source=(CoreCommandButton) actionEvent.getSource();
    if (source!=null)
      {
      TreeModel treeModel;
        treeModel=(TreeModel) tree.getValue();
        tree.setDisclosedRowKeys(getCollapseAllDisclosedRowKeys(treeModel));
      }
  }

  public void onExpandAll(ActionEvent actionEvent)
  {
      CoreCommandButton source;
    source=(CoreCommandButton) actionEvent.getSource();
    if (source!=null)
      {
      TreeModel treeModel;
        treeModel=(TreeModel) tree.getValue();
        tree.setDisclosedRowKeys(getExpandAllDisclosedRowKeys(treeModel));
      }
  }

    public CoreOutputText getNumRows()
    {
        return numRows;
    }

    public void setNumRows(CoreOutputText numRows)
    {
        this.numRows=numRows;
    }

        /**
         * Waits 1 ms before querying; an interrupt is printed and doQuery still runs.
         */
        public void run()
        {
            try
            {
                Thread.sleep(1);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            doQuery();
        }
    }
