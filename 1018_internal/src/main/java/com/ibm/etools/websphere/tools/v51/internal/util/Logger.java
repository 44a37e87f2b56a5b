package com.ibm.etools.websphere.tools.v51.internal.util;

import java.io.PrintStream;

/**
 * Trace of the WebSphere v5.1 server tools. A message has a level, 0 for errors and higher for
 * more detail; it is written (errors to the error stream) when its level is at most the trace
 * level, the system property com.ibm.etools.websphere.tools.v51.trace (0 when unset).
 */
public class Logger {
	private static final String PREFIX = "[WAS v5.1 tools] ";

	private Logger() {
	}

	public static int getTraceLevel() {
		return Integer.getInteger("com.ibm.etools.websphere.tools.v51.trace", 0).intValue();
	}

	public static boolean isLogging(int level) {
		return level <= getTraceLevel();
	}

	/** Writes the message on a line of its own. */
	public static void println(int level, String msg) {
		if (isLogging(level))
			stream(level).println(PREFIX + level + ": " + msg);
	}

	/** Writes the message without ending the line. */
	public static void print(int level, String msg) {
		if (isLogging(level))
			stream(level).print(PREFIX + level + ": " + msg);
	}

	private static PrintStream stream(int level) {
		return level == 0 ? System.err : System.out;
	}
}
