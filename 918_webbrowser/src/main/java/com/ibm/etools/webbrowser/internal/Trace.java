package com.ibm.etools.webbrowser.internal;

/**
 * Tracing facility for the plugin. Trace messages are
 * currently discarded.
 */
public class Trace {
	private Trace() {}
	
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * The level constants are public and not final, so other code can change them.
	 */
	public static int CONFIG = 0;
	public static int INFO = 1;
	public static int WARNING = 2;
	public static int SEVERE = 3;
	public static int FINER = 4;
	public static int FINEST = 5;
	
	/**
	 * Always reports tracing on, but every trace call ends in the empty method below, so messages
	 * are dropped.
	 */
	public static boolean isTracing() {
		return true;
	}
	
	/**
	 * Traces a message at the FINER level.
	 */
	public static void trace(String message) {
		trace(message, null);
	}
	
	/**
	 * Traces a message and exception at the FINER level.
	 */
	public static void trace(String message, Throwable throwable) {
		// A message without a level uses FINER.
		trace(FINER, message, throwable);
	}
	
	/**
	 * Traces a message at the given level.
	 */
	public static void trace(int level, String message) {
		trace(level, message, null);
	}
	
	/**
	 * Traces a message and exception at the given level.
	 */
	public static void trace(int level, String message, Throwable throwable) {
	}
}
