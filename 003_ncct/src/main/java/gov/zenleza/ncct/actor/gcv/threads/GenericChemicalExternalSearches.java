/*
 * Fetches the link rows for one chemical id on a thread started by the constructor, with the query
 * run through the inherited doQuery hook. doQuery stores the table, sets the inherited
 * queryComplete flag, records the row count in numRows and measures the query time. getTable takes
 * no lock and polls every 250 ms for at most 60 seconds, then returns whatever table is stored.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalLinkRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class GenericChemicalExternalSearches extends QueryThreadBase
  {
      private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
      private GenericChemicalService genericChemicalService=null;
      private List<GenericChemicalLinkRow> table=null;  // genericChemicalService table for this genericChemicalId
    private long creationTime=System.currentTimeMillis();
    private double queryTime=Double.NaN;

    // -----------------------------    Constructors, property access methods  ------------------------------------------
    // Constructor starts a query thread and immediately returns
    public GenericChemicalExternalSearches(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        // Ids of zero or less and a null service are rejected before any thread starts.
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemMsdsService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
        // The thread starts only after the id and service are set, because doQuery reads both.
        Thread t=new Thread(this);
        t.start();
    }

    @Override
    protected synchronized void doQuery()
    {
        long t1=System.currentTimeMillis();
        List<GenericChemicalLinkRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemicalLinkTable(genericChemicalId);
        setTable(qResults);
        // The table is stored before queryComplete is set, so a poller that sees the flag finds
        // the rows.
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
        queryTime=((double)(System.currentTimeMillis()-t1))/1000.0;
        double aliveTime=((double)(System.currentTimeMillis()-creationTime))/1000.0;


    }

    // waits at most 60 seconds for the query to complete, without this object's lock, which doQuery takes
    public List<GenericChemicalLinkRow> getTable()
    {
        long start=System.currentTimeMillis();
        float elapsedTimeSec=0f;
        // elapsedTimeSec is measured before each sleep, so the wait can run to about 60.25 s;
        // after the limit, the table returned is null if the query has not yet stored one.
        while (queryComplete==false && elapsedTimeSec<60f) 
        {
            elapsedTimeSec=((float)(System.currentTimeMillis()-start))/1000f;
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

    public void setTable(List<GenericChemicalLinkRow> table)
    {
        this.table=table;
    }
}
