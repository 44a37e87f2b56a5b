package com.ibm.etools.iseries.dds.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Measures how long the steps of a parse take and logs each at FINE. Timers are numbered
 * levels, so a step can be timed inside another; level 0 is the default.
 */
public final class Timer {

	private static final Logger _logger = Logger.getLogger(Timer.class.getName());
	private static final int LEVELS = 8;
	private static final long[] _start = new long[LEVELS];

	private Timer() {
	}

	public static void startSubTimer() {
		startSubTimer(0);
	}

	public static void startSubTimer(int level) {
		_start[level] = System.currentTimeMillis();
	}

	/** Logs the time since the level-0 timer started, labelled with the step name; returns it in ms. */
	public static long stopSubTimer(String step) {
		return stopSubTimer(step, 0);
	}

	public static long stopSubTimer(String step, int level) {
		long elapsed = System.currentTimeMillis() - _start[level];
		if (_logger.isLoggable(Level.FINE)) {
			_logger.fine(step + " " + elapsed + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return elapsed;
	}
}
