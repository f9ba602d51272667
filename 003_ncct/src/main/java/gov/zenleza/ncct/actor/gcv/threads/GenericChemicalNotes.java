/*
 * Fetches the note rows for one chemical id on a thread started by the constructor, with the query
 * run through the inherited doQuery hook. doQuery stores the rows, sets the inherited
 * queryComplete flag and then writes the count into numRows. getTable blocks the caller, polling
 * every 250 ms, until the flag is set.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gc.domain.GenericChemicalNoteRow;
import gov.zenleza.ncct.actor.gc.service.GenericChemicalService;

import java.util.List;

public class GenericChemicalNotes extends QueryThreadBase
  {
// --------------------------  class variables  --------------------------
    private long genericChemicalId=0;                // genericChemicalId whose table we are is retrieving
    private GenericChemicalService genericChemicalService=null;
    List<GenericChemicalNoteRow> table=null;

// ----------------------------  Constructors, property access methods  ----------------------------
     // Constructor. Creates an autonomous thread to query the database then returns.
    // Use getTable method to retrieve the results once queryComplete==true.
    public GenericChemicalNotes(long genericChemicalId, GenericChemicalService genericChemicalService)
    {
        // Ids of zero or less and a null service are rejected, so doQuery always has a positive id
        // and a service.
        if (genericChemicalId<=0) throw new IllegalArgumentException("genericChemicalId=" + genericChemicalId);
        if (genericChemicalService==null) throw new IllegalArgumentException("genericChemicalNoteService cannot be null");
      this.genericChemicalId=genericChemicalId;
      this.genericChemicalService=genericChemicalService;
      queryComplete=false;
      new Thread(this).start();
    }

    @Override
    protected void doQuery()
    {
        List<GenericChemicalNoteRow>  qResults=null;   // query results
      qResults=genericChemicalService.getGenericChemicalNoteTable(genericChemicalId);
        // Storing the table before setting the flag lets getTable return the rows as soon as it
        // sees queryComplete.
        setTable(qResults);
        queryComplete=true;
        if (qResults.size()==0)
          numRows=0;
        else
          numRows=qResults.size();
    }

   public List<GenericChemicalNoteRow> getTable()
    {
        // There is no time limit; an interrupt is printed and the loop keeps waiting.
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

    public void setTable(List<GenericChemicalNoteRow> table)
    {
      this.table=table;

    }
}
