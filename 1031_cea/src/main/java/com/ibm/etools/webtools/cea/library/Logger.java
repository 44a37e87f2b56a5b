package com.ibm.etools.webtools.cea.library;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Helper class to log various types of information/exceptions.
 * 
 */
public class Logger {

	/**
	 * Both fields are set when the class loads, so the plug-in must already be active before any
	 * Logger method is called.
	 */
	private static Plugin fPlugin = AJAXLibraryPlugin.getDefault();
	private static final String fPluginId = fPlugin.getBundle().getSymbolicName();
	private static final String TRACEFILTER_LOCATION = "/debug/tracefilter"; //$NON-NLS-1$

	public static final int OK = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 4;

	public static final int OK_DEBUG = 200;
	public static final int INFO_DEBUG = 201;
	public static final int WARNING_DEBUG = 202;
	public static final int ERROR_DEBUG = 204;

	/**
	 * Logs a message with the specified message, and an associated throwable object.
	 * 
	 * @param severity
	 *            The severity of the message.
	 * @param message
	 *            A human-readable message, localized to the current locale.
	 * @param throwable
	 *            A throwable object with additional information about the condition being logged.
	 */
	protected static void _log(int severity, String message, Throwable throwable) {
		// The _DEBUG severities are written only while the plug-in is in debug mode; plain
		// severities are always written.
		if (severity == OK_DEBUG || severity == INFO_DEBUG || severity == WARNING_DEBUG
				|| severity == ERROR_DEBUG) {
			if (!isDebugging())
				return;
		}
		int plugInErrorCode = IStatus.OK;
		// Each _DEBUG value is its plain severity plus 200 and maps to the same IStatus level; an
		// unknown value is logged as OK.
		switch (severity) {
		case ERROR:
		case ERROR_DEBUG:
			plugInErrorCode = IStatus.ERROR;
			break;
		case INFO:
		case INFO_DEBUG:
			plugInErrorCode = IStatus.INFO;
			break;
		case WARNING:
		case WARNING_DEBUG:
			plugInErrorCode = IStatus.WARNING;
			break;
		case OK:
		case OK_DEBUG:
			plugInErrorCode = IStatus.OK;
			break;
		}
		// The literal text null is logged in place of a missing message.
		message = message != null ? message : "null";
		// The status level is also used as the status code.
		IStatus statusObj = new Status(plugInErrorCode, fPluginId, plugInErrorCode, message, throwable);
		fPlugin.getLog().log(statusObj);
	}

	/**
	 * Logs a trace message with an associated throwable object if the category is being traced.
	 * 
	 * @param cat
	 *            The trace category.
	 * @param message
	 *            A human-readable message, localized to the current locale.
	 * @param throwable
	 *            A throwable object with additional information about the condition being logged.
	 */
	protected static void _trace(String cat, String message, Throwable throwable) {
		if (isTracing(cat)) {
			message = message != null ? message : "null";
			IStatus statusObj = new Status(IStatus.OK, fPluginId, OK, message, throwable);
			fPlugin.getLog().log(statusObj);
		}
	}

	public static boolean isDebugging() {
		return fPlugin.isDebugging();
	}

	/**
	 * A category is traced only in debug mode and only when it appears in the comma-separated
	 * tracefilter option; entries are trimmed, so "a, b" matches b.
	 */
	public static boolean isTracing(String category) {
		if (!isDebugging())
			return false;

		String traceFilter = Platform.getDebugOption(fPluginId + TRACEFILTER_LOCATION);
		if (traceFilter != null) {
			StringTokenizer tokens = new StringTokenizer(traceFilter, ",");
			while (tokens.hasMoreTokens()) {
				String cat = tokens.nextToken().trim();
				// Comparison is exact and case-sensitive.
				if (category.equals(cat))
					return true;
			}
		}
		return false;
	}

	/**
	 * Logs a message with the given severity.
	 */
	public static void log(int severity, String message) {
		_log(severity, message, null);
	}

	public static void log(int severity, String message, Throwable e) {
		_log(severity, message, e);
	}

	/**
	 * Logs an error.
	 */
	public static void logException(String message, Throwable e) {
		_log(ERROR, message, e);
	}

	/**
	 * Logs an exception.
	 */
	public static void logException(Throwable e) {
		// The message comes from the throwable and may be null, which logs as the text null.
		_log(ERROR, e.getMessage(), e);
	}

	/**
	 * Traces a message.
	 */
	public static void trace(String category, String message) {
		_trace(category, message, null);
	}

	/**
	 * Traces a message.
	 */
	public static void traceException(String category, String message, Throwable e) {
		_trace(category, message, e);
	}

	/**
	 * Traces a message.
	 */
	public static void traceException(String category, Throwable e) {
		// A null exception message is traced as the text null.
		_trace(category, e.getMessage(), e);
	}
}
