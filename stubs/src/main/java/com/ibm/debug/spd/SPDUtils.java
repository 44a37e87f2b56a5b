/*
 * Stand-in for the stored procedure debugger's SPDUtils (the maker's debugger plug-in, not served): its trace and
 * error log, written to the java.util.logging logger "com.ibm.debug.spd".
 */
package com.ibm.debug.spd;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SPDUtils {
	private static final Logger LOG = Logger.getLogger("com.ibm.debug.spd");

	public static void logError(Throwable e) {
		LOG.log(Level.SEVERE, e.getMessage(), e);
	}

	public static void logText(String text) {
		LOG.fine(text);
	}
}
