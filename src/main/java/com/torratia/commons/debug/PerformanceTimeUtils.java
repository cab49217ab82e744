/*
 * Accumulates named elapsed-time totals in nanoseconds across repeated startWatch/stopWatch pairs,
 * in static maps shared by all callers, and reads totals back in whole milliseconds or seconds.
 */
package com.torratia.commons.debug;

import java.util.HashMap;

/**
 * Used to help with performance testing.
 */
public class PerformanceTimeUtils {
	static HashMap<String, Long> totalTime = new HashMap<String, Long>();
	static HashMap<String, Long> tempTime = new HashMap<String, Long>();
	
	public static void startWatch(String name){
		tempTime.put(name, System.nanoTime());
	}

	/**
	 * Needs a prior startWatch for the name; the start stays stored, so a second stop adds the
	 * whole span again.
	 */
	public static void stopWatch(String name) {
		Long lastTime = tempTime.get(name);
		Long lastTotalTime = totalTime.get(name);
		if (lastTotalTime == null){
			totalTime.put(name, System.nanoTime() - lastTime);
		}else{
			totalTime.put(name, lastTotalTime + (System.nanoTime() - lastTime));
		}
	}

	public static long getTotalTimeAsMs(String name) {
		Long aLong = totalTime.get(name);
		// -1 means nothing recorded; division truncates, so 1,999,999 ns reads as 1 ms.
		return aLong == null ? -1 : aLong / 1000000;
	}

	public static long getTotalTimeAsSec(String name) {
		Long aLong = totalTime.get(name);
		return aLong == null ? -1 : aLong / 1000000000;
	}

	public static void reset(String name) {
		totalTime.remove(name);
		tempTime.remove(name);
	}
	
}
