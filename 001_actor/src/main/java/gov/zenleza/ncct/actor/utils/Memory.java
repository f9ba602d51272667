/*
 * Reports JVM heap figures as text after asking for a garbage collection. Each figure appears in
 * bytes, in whole MiB and in GiB to at most two decimals. Total free counts free space in the
 * current heap plus the room the heap may still grow into up to its maximum.
 */
package gov.zenleza.ncct.actor.utils;

import java.text.DecimalFormat;

public class Memory {
	public static String getMemory() {
		DecimalFormat df = new DecimalFormat("#.##");
		Runtime runtime = Runtime.getRuntime();
		
		// gc() is only a request, so the figures are a snapshot, and calling this often costs
		// collection time.
		runtime.gc();
		
		StringBuilder b = new StringBuilder();
		
		long maxMemory = runtime.maxMemory();
		long allocatedMemory = runtime.totalMemory();
		long freeMemory = runtime.freeMemory();
		long usedMemory = allocatedMemory - freeMemory;
		// For example, max 4096 MiB, allocated 1024 MiB and free 200 MiB give 200 + 3072 = 3272
		// MiB total free.
		long totalFreeMemory = freeMemory+ (maxMemory - allocatedMemory);
		
		long maxMemoryM = maxMemory / 1024 / 1024;
		long allocatedMemoryM = allocatedMemory / 1024 / 1024;
		long freeMemoryM = freeMemory / 1024 / 1024;
		long totalFreeMemoryM =  totalFreeMemory / 1024 / 1024;
		long usedMemoryM = usedMemory / 1024 / 1024;
		
		// Integer division to whole MiB comes first, so GiB values drop any fraction of a MiB:
		// 1536.9 MiB becomes 1536 / 1024.0 = 1.5.
		double maxMemoryG = (maxMemory / 1024 / 1024) / 1024.0;
		double allocatedMemoryG = (allocatedMemory / 1024 / 1024) / 1024.0;
		double freeMemoryG = (freeMemory / 1024 / 1024) / 1024.0;
		double totalFreeMemoryG = (totalFreeMemory / 1024 / 1024) / 1024.0;
		double usedMemoryG = ((usedMemory / 1024 / 1024) / 1024.0);
		
		b.append("free memory: " + freeMemory + " ("+ freeMemoryM + "M " + df.format(freeMemoryG) + "G)\n");
		b.append("allocated memory: " + allocatedMemory + " (" + allocatedMemoryM + "M " + df.format(allocatedMemoryG) + "G)\n");
		b.append("used memory: " + usedMemory + " (" + usedMemoryM + "M " + df.format(usedMemoryG) + "G)\n");
		b.append("max memory: " + maxMemory + " (" + maxMemoryM + "M " + df.format(maxMemoryG) + "G)\n");
		b.append("total free memory: " + totalFreeMemory + " (" + totalFreeMemoryM + "M " + df.format(totalFreeMemoryG) + "G)\n");
		return b.toString();
	}
}
