package com.ibm.etools.webservice.util;

/**
 * Trace output of the web service explorer: messages go to standard error when the system
 * property com.ibm.etools.webservice.trace is "true".
 */
public class Tracer {
	private static final String PROPERTY = "com.ibm.etools.webservice.trace"; //$NON-NLS-1$

	public static boolean isTracing() {
		return Boolean.getBoolean(PROPERTY);
	}

	public static void logMessage(String message) {
		if (isTracing())
			System.err.println("[webservice] " + message); //$NON-NLS-1$
	}
}
