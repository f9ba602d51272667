/*
 * Fetches the MeSH rows for one chemical id on a thread started by the constructor, with the query
 * run through the inherited doQuery hook. doQuery stores the rows, sets the inherited
 * queryComplete flag and then the row count in numRows. getTable polls every 250 ms with no time
 * limit until the flag is set, then returns the stored list.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalMeshRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class GenericChemicalMesh extends QueryThreadBase
  {
// --------------------------  class variables  --------------------------
    private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
    private GenericChemicalService genericChemicalService=null;
    List<GenericChemicalMeshRow> table=null;

    // Constructor. Creates an autonomous thread to query the database then returns.
    // Use getTable method to retrieve the results once queryComplete==true.
    public GenericChemicalMesh(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        // Ids of zero or less and a null service are rejected before the thread is created.
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemicalMeshService cannot be null");
        this.genericChemicalId=genericChemicalId;
        this.genericChemicalService=genericChemicalService;
        queryComplete=false;
        new Thread (this).start();


    }


    @Override
    protected void doQuery()
    {
        List<GenericChemicalMeshRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemicalMeshTable(genericChemicalId);
        // The table is stored before queryComplete is set, so getTable never returns before the
        // rows are in place.
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    }

   public List<GenericChemicalMeshRow> getTable()
    {
        // Waits with no limit; if the query throws before the flag is set, this loop keeps
        // polling, and an interrupt is only printed.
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

    public void setTable(List<GenericChemicalMeshRow> table)
    {
      this.table=table;
      }

}
