/*
 * Fetches the synonym rows for one chemical id on a thread started by the constructor, with the
 * query run through the inherited doQuery hook. doQuery stores the rows, sets the inherited
 * queryComplete flag and then writes the count into numRows. getTable polls every 250 ms with no
 * time limit, then returns the stored list.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemSynonymsRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class GenericChemicalSysnonyms extends QueryThreadBase
  {
      private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
      private GenericChemicalService genericChemicalService=null;
      List<GenericChemSynonymsRow> table=null;

// ----------------------------  Constructors, property access methods  ----------------------------
    public GenericChemicalSysnonyms(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        // Ids of zero or less and a null service are rejected before the thread starts.
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemSynonymsService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
        new Thread(this).start();
    }


    @Override
    protected void doQuery()
    {
        List<GenericChemSynonymsRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemSynonymsTable(genericChemicalId);
        // The table is stored before the flag is set, so getTable's loop ends only once the rows
        // are in place.
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    }

   public List<GenericChemSynonymsRow> getTable()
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

    public void setTable(List<GenericChemSynonymsRow> table)
    {
      this.table=table;
      }
}
