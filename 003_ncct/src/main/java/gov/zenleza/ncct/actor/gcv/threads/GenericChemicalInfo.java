package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemInfoRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

/**
 * Loads the general info rows for one chemical on a background thread.
 */
public class GenericChemicalInfo extends QueryThreadBase
  {
      private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
      private GenericChemicalService genericChemicalService=null;
      private List<GenericChemInfoRow> table=null;  // genericChemicalService table for this genericChemicalId

// ----------------------------  Constructors, property access methods  ----------------------------
    // Constructor starts a query thread and immediately returns
    public GenericChemicalInfo(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemInfoService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
        Thread t=new Thread(this);
        t.start();
    }

// ----------------------------  Methods  ----------------------------
    @Override
    protected synchronized void doQuery()
    {
        List<GenericChemInfoRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemInfoTable(genericChemicalId);
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    }

    /**
     * Waits without this object's lock, so that the query thread can enter doQuery, which stores
     * the table before it sets queryComplete.
     */
    public List<GenericChemInfoRow> getTable()
    {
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

    /**
     * The CAS number comes from the first info row, or is null when there are no rows.
     */
    public String getCASRN()
    {
        List<GenericChemInfoRow> table=getTable();
        if (table.isEmpty()) return null;
        GenericChemInfoRow r=table.get(0);
      return r.getCasrn();
    }

    public void setTable(List<GenericChemInfoRow> table)
    {
      this.table=table;
    }
}
