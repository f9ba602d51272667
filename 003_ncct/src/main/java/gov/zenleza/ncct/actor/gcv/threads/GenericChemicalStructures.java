package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemSubstancesRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

/**
 * <p>Thread for executing a substances query against a query table
 * <br>doQuery() sets the table data structure, then sets queryComplete=true
 */
public class GenericChemicalStructures extends QueryThreadBase
  {
// --------------------------  class variables  --------------------------
      private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
      private GenericChemicalService genericChemicalService=null;
      List<GenericChemSubstancesRow> table=null;


// ----------------------------  Constructors, property access methods  ----------------------------
     // Constructor. Creates an autonomous thread to query the database then returns.
    // Use getTable method to retrieve the results once queryComplete==true.
    public GenericChemicalStructures(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemSubstancesService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
        new Thread(this).start();
    }

    @Override
    protected void doQuery()
    {
        List<GenericChemSubstancesRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemSubstancesTable(genericChemicalId);
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    }

   /**
    * Polls every 250 ms with no time limit until the query thread marks completion. The table is
    * assigned before that.
    */
   public List<GenericChemSubstancesRow> getTable()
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

    public void setTable(List<GenericChemSubstancesRow> table)
    {
      this.table=table;
      }
}
