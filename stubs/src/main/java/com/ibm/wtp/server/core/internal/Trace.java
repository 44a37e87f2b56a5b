/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.internal, the forerunner of Web Tools' server tools), which no registry serves: the server core's trace, written to standard error.
 */
package com.ibm.wtp.server.core.internal;

public class Trace {
	public static final byte CONFIG = 0;
	public static final byte WARNING = 1;
	public static final byte SEVERE = 2;
	public static final byte FINEST = 3;

	private static final String[] LEVELS = { "CONFIG", "WARNING", "SEVERE", "FINEST" };

	public static void trace(byte level, String s) {
		System.err.println("server core " + LEVELS[level] + ": " + s);
	}
}
