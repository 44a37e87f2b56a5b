package com.ibm.etools.webtools.debug;

/**
 * Logging and error reporting of the plug-in, for the classes that do not reach the plug-in class
 * itself: the same log and error dialog as FireclipsePlugin's.
 */
public final class FireclipseLogger {

	private FireclipseLogger() {
	}

	public static void logErrorMessage(String message, Throwable ex) {
		FireclipsePlugin.logErrorMessage(message, ex);
	}

	public static void logTraceMessage(String message, Throwable ex) {
		FireclipsePlugin.logTraceMessage(message, ex);
	}

	public static void logMessage(String message) {
		FireclipsePlugin.logMessage(message);
	}

	public static void showError(String failed_what) {
		FireclipsePlugin.showError(failed_what);
	}

	public static void showError(Exception e, String failed_what) {
		FireclipsePlugin.showError(e, failed_what);
	}
}
