package gov.zenleza.ncct.actor.gcv.threads;

/**
 * Subclasses run doQuery on a background thread; numRows stays -1 and queryComplete stays false
 * until it finishes or fails.
 */
public abstract class QueryThreadBase implements Runnable {
  protected volatile boolean queryComplete=false;
  protected int numRows=-1;


  public void run() {
    // brief pause before starting the query
    try {
      Thread.sleep(1);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    try {
      doQuery();
    } finally {
      // also when the query throws, so that a caller waiting in getTable gets its answer
      queryComplete=true;
    }
  }

  protected abstract void doQuery();

  public int getNumRows() {
    return numRows;
  }

  public void setNumRows(int numRows) {
    this.numRows = numRows;
  }
  
  

}
