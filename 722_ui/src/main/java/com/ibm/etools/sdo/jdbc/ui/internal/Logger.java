package com.ibm.etools.sdo.jdbc.ui.internal;

/**
 * Writes this plug-in's errors to its log.
 */
public class Logger {
	public static void logException(String message, Throwable exception) {
		JDBCUiPlugin.logError(0, message, exception);
	}

	public static void logException(Throwable exception) {
		logException(exception != null ? exception.getMessage() : null, exception);
	}
}
