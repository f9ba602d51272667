/*
 * Fetches one block of gsids (`limit` rows from `offset`) for a synonym query, trying the service
 * up to 5 times. `ChemicalGridContains` polls the volatile `done` and `exceptionOccurred` flags to
 * learn when the block is ready or has failed. `gsids` is not volatile, but it is written before
 * `done` is set, so a reader that sees `done` true also sees the array.
 */
package gov.zenleza.ncct.actor.service.chemicalgrid;

import static gov.zenleza.ncct.actor.utils.Util.println;

import gov.zenleza.ncct.actor.webservices.ActorwsSynonymContainsWS;

import org.apache.commons.lang3.time.StopWatch;

class ChemicalGridContainsJob implements Runnable {
	final String query;
	final int limit;
	final int offset;
	/**
	 * Stays null until a call succeeds, and stays null for good if every try fails.
	 */
	int[] gsids;
	volatile boolean done = false;
	volatile boolean exceptionOccurred = false;
	
	ChemicalGridContainsJob(String query, Integer limit, Integer offset) {
		this.query = query;
		this.limit = limit;
		this.offset = offset;

		println(false,"query=" + query + " limit=" + limit + " offset=" + offset);

	}

	public void run() {		
		println(false,"Start of run: query=" + query + " limit=" + limit + " offset=" + offset);

		// The loop ends on the first success or after 5 tries.
		int retries = 5;
		int numTries = 0;
		
		ActorwsSynonymContainsWS actorwsSynonymContainsWS = new ActorwsSynonymContainsWS();
		actorwsSynonymContainsWS.setDebug(true);

		StopWatch stopWatch = new StopWatch();
		stopWatch.start();
		do {
			numTries++;
			try {
				boolean error = false;		
				if (error)
					throw new Exception();
				gsids = actorwsSynonymContainsWS.getGsids(query, limit, offset);
				done = true;
				logIt();
			} catch (Exception e) {
				println(false,"CAUGHT EXCEPTION - CAUGHT EXCEPTION - CAUGHT EXCEPTION - CAUGHT EXCEPTION - numTries="
						+ numTries + " stopWatch=" + stopWatch);
				// Restarts the stopwatch so that each failure log shows the time of that one try.
				stopWatch.reset();
				stopWatch.start();
			}
		} while (!done && numTries < retries);
		
		// After 5 failed tries this flag lets waiting readers stop polling at once, instead of
		// running out their poll limits.
		if (!done) {
			exceptionOccurred = true;
		}
		stopWatch.stop();
		println(false,"END of run: query=" + query + " limit=" + limit + " offset=" + offset + " done=" + done
				+ " exceptionOccurred=" + exceptionOccurred + " numTries=" + numTries + " stopWatch=" + stopWatch);

	}
	
	private void logIt() {
		StringBuilder b = new StringBuilder();
		b.append("query=" + query + "\n");
		b.append("limit=" + limit + " offset=" + offset + " gsids.length=" + gsids.length + "\n");
		println(false, b.toString());
	}
	
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("ChemicalGridContainsJob [query=" + query);
		b.append(", limit=" + limit);
		b.append(", offset=" + offset);
		b.append(", done=" + done);
		b.append(", exceptionOccurred=" + exceptionOccurred);
		if (gsids!=null)
			b.append(", gsids.length="+gsids.length);
		else
			b.append(", gsids=null");			
		b.append("]");
		return b.toString();
	}

}
