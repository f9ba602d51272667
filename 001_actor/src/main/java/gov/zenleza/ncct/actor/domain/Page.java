/*
 * One result page for a query window. The query, limit, offset and total count are fixed at
 * construction, while the key array, query time and ready flag are filled in afterwards.
 * getSynWSlist turns each key into a new SynWS that has only its gsid set.
 */
package gov.zenleza.ncct.actor.domain;

import gov.zenleza.ncct.actor.chem.resolver.SynWS;
import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class Page {
	private int[] gsids;
	private final Integer limit;
	private final Integer offset;
	private final String query;
	private final Integer totalCount;
	private long queryTime;
	/**
	 * Starts false; setReady(true) also writes the page to the debug log.
	 */
	private boolean ready = false;


	
	public Page(String query, Integer limit, Integer offset, Integer count) {
		super();
		this.query = query;
		this.limit = limit;
		this.offset = offset;
		this.totalCount = count;
	}

	/**
	 * Returns an empty list while gsids is unset, so a caller that reads before the page is ready
	 * gets no rows rather than an exception.
	 */
	public List<SynWS> getSynWSlist() {
		List<SynWS> synWSlist = new ArrayList<>();
		
		if (gsids != null) {
			for (int i = 0; i < gsids.length; i++) {
				SynWS synWS = new SynWS();
				synWS.setGsid(gsids[i]);
				synWSlist.add(synWS);
			}
		}
		
		Util.println(false, "synWSlist.size()=" + synWSlist.size());

		return synWSlist;
	}
	public long getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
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

	public void setGsids(int[] gsids) {
		this.gsids = gsids;
	}

	@Override
	public String toString() {
		return "Page [gsids.length=" + gsids.length + ", limit=" + limit + ", offset=" + offset + ", query=" + query + ", queryTime="
				+ queryTime + "]";
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
		if (ready) Util.println(false, "Page Ready "+ toString() );
	}

	public Integer getTotalCount() {
		return totalCount;
	}

}
