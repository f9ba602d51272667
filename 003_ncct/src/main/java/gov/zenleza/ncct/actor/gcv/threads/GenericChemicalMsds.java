/*
 * Fetches the MSDS rows for one chemical id on a thread started by the constructor, with the query
 * run through the inherited doQuery hook. doQuery stores the rows, sets the inherited
 * queryComplete flag, records the count in numRows and measures the query time in seconds.
 * getTable polls every 250 ms with no time limit, then returns the stored list.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemMsdsRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class GenericChemicalMsds extends QueryThreadBase
  {
      private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
      private GenericChemicalService genericChemicalService=null;
      private List<GenericChemMsdsRow> table=null;  // genericChemicalService table for this genericChemicalId

    private long creationTime=System.currentTimeMillis();
    /**
     * Stays NaN until doQuery finishes.
     */
    private double queryTime=Double.NaN;

    // Constructor. Creates an autonomous thread to query the database then returns.
    // Use getTable method to retrieve the results once queryComplete==true.
    public GenericChemicalMsds(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        // Ids of zero or less and a null service are rejected before any query starts.
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemMsdsService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
      new Thread(this).start();
    }

    @Override
    protected void doQuery()
    {
        long t1=System.currentTimeMillis();
        List<GenericChemMsdsRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemMsdsTable(genericChemicalId);
        // The table is stored before the flag is set, so a poller that sees queryComplete finds
        // the rows.
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    queryTime=((double)(System.currentTimeMillis()-t1))/1000.0;
    double aliveTime=((double)(System.currentTimeMillis()-creationTime))/1000.0;


    }

   public List<GenericChemMsdsRow> getTable()
    {
        // The loop ends only once queryComplete is true; an interrupt is printed and the wait goes
        // on.
        while (queryComplete==false)
        {
            try
            {
                Thread.sleep(250);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        return table;
    }

    public void setTable(List<GenericChemMsdsRow> table)
    {
      this.table=table;
    }
}
