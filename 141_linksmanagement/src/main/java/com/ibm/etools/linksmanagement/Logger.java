package com.ibm.etools.linksmanagement;

import com.ibm.icu.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * The central class for logging & tracing.
 *
 */
public class Logger {
	
	// The plugin's id
	private static final String PLUGIN_ID = "com.ibm.etools.links.management";
	
	/**
	 * Constants for logging severity.
	 */
	public final static int OK = 0;
	/**
	 * Values match the corresponding IStatus severities; OK, INFO, WARNING and ERROR map
	 * one-to-one.
	 */
	public final static int INFO = 1;
	public final static int WARNING = 2;
	public final static int ERROR = 4;
	
	/**
	 * The debug levels are the base level plus 200 (for example 204 = ERROR 4 + 200). They are
	 * dropped unless the platform runs with -debug.
	 */
	public final static int OK_DEBUG = 200;
	public final static int INFO_DEBUG = 201;
	public final static int WARNING_DEBUG = 202;
	public final static int ERROR_DEBUG = 204;
	
	private final static String TRACEFILTER_LOCATION = "/debug/tracefilter";
	
	/**
	 * Logs the message; debug levels are only logged in debug mode.
	 * 
	 */
	protected static void _log(int severity, String message, Throwable exception){
		if (((severity == OK_DEBUG) || (severity == INFO_DEBUG) || (severity == WARNING_DEBUG) || (severity == ERROR_DEBUG))
			&& !isDebugging()) {
				return;
			}

		// Any severity outside the known constants is logged with severity 0, which is IStatus.OK.
		int convertedSeverity = 0;

		switch (severity) {
			case INFO :
				convertedSeverity = IStatus.INFO;
				break;
			case WARNING :
				convertedSeverity = IStatus.WARNING;
				break;
			case ERROR :
				convertedSeverity = IStatus.ERROR;
				break;
			case OK_DEBUG :
				convertedSeverity = IStatus.OK;
				break;
			case INFO_DEBUG :
				convertedSeverity = IStatus.INFO;
				break;
			case WARNING_DEBUG :
				convertedSeverity = IStatus.WARNING;
				break;
			case ERROR_DEBUG :
				convertedSeverity = IStatus.ERROR;
				break;
		}
		// use "null" for null messages
		message = (message != null) ? message : "null";
		// The severity is also passed as the status code.
		IStatus status = new Status(convertedSeverity, PLUGIN_ID, convertedSeverity, message, exception);
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		// Without a resolved bundle, nothing is logged, and the message is lost with no error.
		if (bundle != null) {
			Platform.getLog(bundle).log(status);
		}
	}
	/**
	 * Logs the message only if tracing is enabled for this category.
	 * 
	 */
	protected static void _trace(String category, String message, Throwable exception){
		// Trace messages are always logged with OK severity, whatever the exception is.
		if (!isTracing(category))
			return;

		// use "null" for null messages
		message = (message != null) ? message : "null";
		IStatus status = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK, message, exception);
		Bundle bundle = Platform.getBundle(PLUGIN_ID);
		if (bundle != null) {
			Platform.getLog(bundle).log(status);
		}
	}
	/**
	 * Debugging is only supported with Eclipse debug mode, e.g: "-debug <options file>".
	 * 
	 */
	public static boolean isDebugging() {
		return Platform.inDebugMode();
	}
	/**
	 * Trace is used by passing -debug <options file> and having content in the "<options file>", such as:
	 * 
	 * com.ibm.etools.links.management/debug=true
	 * com.ibm.etools.links.management/debug/tracefilter=category1, category2
	 * 
	 */
	public static boolean isTracing(String category){
		if (isDebugging()){
			String option = Platform.getDebugOption(PLUGIN_ID + TRACEFILTER_LOCATION);
			if (option != null){
				// A comma-separated list. Entries are trimmed and matched exactly and
				// case-sensitively. "a, b" matches category "b".
				StringTokenizer tokenizer = new StringTokenizer(option, ",");
				while (tokenizer.hasMoreTokens()){
					String option_category = tokenizer.nextToken().trim();
					// A null category throws NullPointerException, but only when debugging and the
					// filter option is set.
					if (category.equals(option_category))
						return true;					
				}				
			}			
		}
		return false;
	}
	public static void log(int severity, String message) {
		_log(severity, message, null);
	}
	public static void log(int severity, String message, Throwable exception) {
		_log(severity, message, exception);
	}
	/**
	 * Log as exception with severity set as ERROR
	 * 
	 */
	public static void logException(String message, Throwable exception){
		_log(ERROR, message, exception);
	}
	/**
	 * Log as exception with severity set as ERROR, note message is set from exception
	 * 
	 */
	public static void logException(Throwable exception) {
		// getMessage may return null, and _log then logs the text "null". A null exception throws
		// NullPointerException.
		_log(ERROR, exception.getMessage(), exception);
	}
	/**
	 * @see #isTracing(String)
	 */
	public static void traceException(String category, String message, Throwable exception) {
		_trace(category, message, exception);
	}
	/**
	 * @see #isTracing(String)
	 */
	public static void traceException(String category, Throwable exception) {
		_trace(category, exception.getMessage(), exception);
	}
	/**
	 * @see #isTracing(String)
	 */
	public static void trace(String category, String message) {
		_trace(category, message, null);
	}
}
