/*
 * A thread that walks the category map of the given bean and calls doQuery on each Category in
 * turn, on this thread, then sleeps 1 ms. Category.doQuery is synchronized, so each call waits for
 * that category's own background query to leave the method before running again.
 */
package gov.zenleza.ncct.actor.gcv.threads;

import gov.zenleza.ncct.actor.gcv.backing.GenericChemical;

import java.util.Iterator;
import java.util.Set;

public class GenericChemicalThread extends Thread
{
    GenericChemical gcBean=null;
    private long genericChemicalId;

    public GenericChemicalThread(GenericChemical gcBean, long genericChemicalId)
    {
        this.gcBean=gcBean;
        this.genericChemicalId= genericChemicalId;
    }

    @Override
    public void run()
    {
        try
        {
            runCategoryQueries();

            sleep(1);
        }
        catch (InterruptedException e)
        {
        }

    }

    private void runCategoryQueries()
    {
        // Each Category has already started its own query in its constructor, so each category is
        // queried again here.
        Set<String> categoryKeys=gcBean.getCategoryMap().keySet();
        Iterator<String> iter=categoryKeys.iterator();
        while (iter.hasNext())
        {
            String categoryName=iter.next();
             gcBean.getCategoryMap().get(categoryName).doQuery();
        }
    }
}
