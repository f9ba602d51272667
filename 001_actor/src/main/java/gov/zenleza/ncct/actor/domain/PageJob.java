package gov.zenleza.ncct.actor.domain;

import gov.zenleza.ncct.actor.chem.resolver.SynWS;
import gov.zenleza.ncct.actor.utils.Util;
import gov.zenleza.ncct.actor.webservices.ActorwsSynonymContainsWS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs one combined query for consecutive pages, then splits the result among them. The pages are
 * assumed to be contiguous, starting at the first page's offset.
 */
public class PageJob implements Runnable
{

	private int[] gsids;
	private final Integer limit;
	private final Integer offset;
	private final String query;
	private boolean OKtoRunQuery = true;
	private boolean done = false;
	private long timeQueued;
	private long timeDone;
	
	private List<Page> pageList;
	
	public PageJob(List<Page> pageList) {
	    super();
	    // Asserts run only when the JVM enables them. Otherwise a null list fails at get(0), and
	    // an empty list throws IndexOutOfBoundsException.
	    assert pageList !=null : "pageList cannot be null";
	    assert !pageList.isEmpty() : "pageList cannot be empty"; 
	    this.pageList = pageList;
	    
	    this.offset = pageList.get(0).getOffset();
	    this.query = pageList.get(0).getQuery();
	    // one query covers all pages, so the limit is the sum of the page limits
	    int limit2 = 0;
	    for (int i=0; i < pageList.size(); i++ ){
	    	// Each page limit is unboxed, so a null limit throws NullPointerException. For
	    	// example, pages of 25, 25 and 10 give a limit of 70.
	    	limit2 += pageList.get(i).getLimit();
	    }
	    this.limit = limit2;
	    
	    timeQueued = System.currentTimeMillis();
	}

	@Override
	public void run() {
	    
		try {
			// When the query is disabled, gsids stays null and the split below throws. The catch
			// then prints that error, and no page is marked ready.
			if (OKtoRunQuery) {
			    ActorwsSynonymContainsWS actorwsSynonymContainsWS  = new ActorwsSynonymContainsWS();
		        gsids = actorwsSynonymContainsWS.getGsids(query, limit, offset);
			}
			
			
			// done is set before the pages are filled, and it is not volatile. Another thread may
			// see done without the pages being ready.
			done = true;
			timeDone = System.currentTimeMillis();
		
		    Util.println(false, "End of PageJob.run() "+ toString() );
		    
		    // split the combined result back into the individual pages
		    int from = 0;
		    int to = 0; 
		    for (Page page: pageList) {
		        // The cap at gsids.length handles a short result. With 70 requested but 40
		        // returned, pages of 25 and 25 receive 25 and 15 gsids; the page of 10 starts at 50.
		        to  = Math.min( from + page.getLimit(), gsids.length );
		        page.setGsids(Arrays.copyOfRange(gsids, from, to));
		        page.setQueryTime( timeDone - timeQueued );
		        page.setReady(true);
		        // This advances by the full limit, not by to, so once from passes the length,
		        // copyOfRange throws and that page and the later ones are never filled or ready.
		        from += page.getLimit();
		    }
		    
		} catch( Exception e) {
	    	e.printStackTrace();
	    }
	
	}


	public Integer getLimit() {
		return limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public String getQuery() {
		return query;
	}

	public boolean isDone() {
		return done;
	}

	public void setOKtoRunQuery(boolean oKtoRunQuery) {
		OKtoRunQuery = oKtoRunQuery;
	}

	/**
	 * This returns the whole combined result, not one page. It is empty until done is set.
	 */
	public List<SynWS> getSynWSlist() {
		List<SynWS> synWSlist = new ArrayList<>();
	    if (done && gsids != null) {
			for (int i=0; i < gsids.length; i++ ) {
				SynWS synWS = new SynWS();
				synWS.setGsid(gsids[i]);
				synWSlist.add(synWS);
			}
		
		}
		return synWSlist;
	}


	/**
	 * Before run finishes, timeDone is 0, so this returns a large negative value.
	 */
	public long getElapsedTime() {
		return timeDone - timeQueued;
	}

	@Override
	public String toString() {
		// Throws NullPointerException if gsids was never fetched.
		return "Page [limit=" + limit + ", offset=" + offset + ", query=" + query + ", OKtoRunQuery=" + OKtoRunQuery + ", done="
				+ done + ", gsids.length=" + gsids.length + ", getElapsedTime()=" + getElapsedTime() + "]";
	}

}
