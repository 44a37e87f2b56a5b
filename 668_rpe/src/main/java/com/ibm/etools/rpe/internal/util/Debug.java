package com.ibm.etools.rpe.internal.util;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

/**
 * Written (in no part): debug tracing of the rich page editor, on the same pattern as the dojo part's
 * Debug. Trace output is written when the option com.ibm.etools.rpe/debug is "true"; the option
 * com.ibm.etools.rpe/debug/tracefilter, a comma separated list of categories (such as "model",
 * "server", "selection", "position"), limits it to those categories.
 */
public class Debug {

	private static final String PLUGIN_ID = "com.ibm.etools.rpe"; //$NON-NLS-1$
	private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-1$

	private static boolean isDebugging() {
		return Platform.inDebugMode() && "true".equalsIgnoreCase(Platform.getDebugOption(DEBUG_OPTION)); //$NON-NLS-1$
	}

	/**
	 * Prints the message when debugging is on and the category passes the trace filter (no filter lets
	 * every category through).
	 */
	public static void trace(String message, String category) {
		if (!isDebugging()) {
			return;
		}
		String traceFilter = Platform.getDebugOption(DEBUG_OPTION + "/tracefilter"); //$NON-NLS-1$
		if (traceFilter != null && traceFilter.length() != 0) {
			boolean found = false;
			StringTokenizer tokens = new StringTokenizer(traceFilter, ", "); //$NON-NLS-1$
			while (tokens.hasMoreTokens()) {
				if (tokens.nextToken().equals(category)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return;
			}
		}
		System.out.println(message);
	}
}
