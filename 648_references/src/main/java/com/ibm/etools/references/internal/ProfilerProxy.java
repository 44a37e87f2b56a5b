package com.ibm.etools.references.internal;

import com.ibm.etools.references.internal.friend.Logger;

/**
 * Hooks for profiling the indexing of one file. No profiler is attached to the product, so a
 * profiling session measures the elapsed time and writes it to the timing trace.
 */
public class ProfilerProxy {

	private static String label;

	private static long start;

	private ProfilerProxy() {
	}

	public static synchronized void startProfiling(String what) {
		label = what;
		start = System.nanoTime();
	}

	/**
	 * Records the time spent since {@link #startProfiling(String)}.
	 */
	public static synchronized void captureSnapshot() {
		if (label != null && Logger.SHOULD_TRACE_TIMING) {
			Logger.trace(Logger.Category.TIMING, "Profiled " + label + ": " + (System.nanoTime() - start) / 1000000 + " ms"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	public static synchronized void stop() {
		label = null;
	}
}
