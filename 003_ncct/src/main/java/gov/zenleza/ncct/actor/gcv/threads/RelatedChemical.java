/*
 * Loads related-chemical rows for one generic chemical on a thread that the constructor starts.
 * QueryThreadBase.run calls doQuery, which stores the table and the count, and getTable blocks
 * callers until queryComplete is set.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.RelatedChemicalRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class RelatedChemical extends QueryThreadBase {
  private long genericChemicalId;
  private GenericChemicalService genericChemicalService = null;
  private List<RelatedChemicalRow> table = null;
  private long creationTime = System.currentTimeMillis ();
  private double queryTime = Double.NaN;
  
  /**
   * Throws IllegalArgumentException for an id of 0 or below or a null service; no thread starts in
   * that case.
   */
  public RelatedChemical(long genericChemicalId, GenericChemicalService genericChemicalService) {
    super();
    if (genericChemicalId <=0)
      throw new IllegalArgumentException ("genericChemicalId=" + genericChemicalId);
    if ( genericChemicalService == null )
      throw new IllegalArgumentException ("genericChemInfoService cannot be null");
    this.genericChemicalId = genericChemicalId;
    this.genericChemicalService = genericChemicalService;
    this.queryComplete = false;
    Thread t = new Thread(this);
    t.start();
  }

  @Override
  synchronized
  protected void doQuery() {
    final long t1 = System.currentTimeMillis(); 
    this.table = genericChemicalService.getRelatedChemicalTable(genericChemicalId);
    this.queryComplete = true;
    // numRows becomes the list size, and 0 for an empty list. If the service returns null, size
    // throws here with queryComplete already true, so getTable returns null.
    if ( this.table.size() == 0)
      this.numRows = 0;
    else
      this.numRows = this.table.size();
    // Time in seconds, measured from the start of doQuery.
    this.queryTime = (System.currentTimeMillis()-t1)/1000.;
    final double aliveTime = (System.currentTimeMillis()-this.creationTime) / 1000.;
  }

  /**
   * Polls every 250 ms without this object's lock, so that doQuery can take it and complete.
   */
  public List<RelatedChemicalRow> getTable() {
    // An interrupt is printed and waiting continues. A caller can return up to 250 ms after the
    // query ends.
    while (!this.queryComplete) {
      try {
        Thread.sleep(250);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return this.table;
  }

  
}
