package com.ibm.etools.portlet.dojo.ipc;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * A Logger class to log IPC Messages
 */

public class Logger  {
	
	/**
	 * The plug-in is fetched once when the class loads, so every log and trace call assumes
	 * IPCPlugin.getDefault() was already non-null at that point.
	 */
	private static Plugin fPlugin=IPCPlugin.getDefault();
	
	private static final String fPluginId = fPlugin.getBundle().getSymbolicName();
	
	/**
	 * Appended to the plug-in id to form the debug option key that holds the comma-separated list
	 * of enabled trace categories.
	 */
	private static final String TRACEFILTER_LOCATION= "/debug/tracefilter";
	
	/**
	 * The <code>OK</code> severity indicator
	 * 
	 */
	public static final int OK = 0;

	/**
	 * The <code>INFO</code> severity indicator
	 * 
	 */
	public static final int INFO = 1;

	/**
	 * The <code>WARNING</code> severity indicator
	 * 
	 */
	public static final int WARNING = 2;

	/**
	 * The <code>ERROR</code> severity indicator
	 * 
	 */
	public static final int ERROR = 4;

	/**
	 * The <code>OK</code> severity indicator with DEBUG
	 * 
	 */
	public static final int OK_DEBUG = 200;

	/**
	 * The <code>INFO</code> severity indicator with DEBUG
	 * 
	 */
	public static final int INFO_DEBUG = 201;

	/**
	 * The <code>WARNING</code> severity indicator with DEBUG
	 * 
	 */
	public static final int WARNING_DEBUG = 202;

	/**
	 * The <code>ERROR</code> severity indicator with DEBUG
	 * 
	 */
	public static final int ERROR_DEBUG = 204;

	/**
	 * Logs a message and or exception with a severity
	 * 
	 * @param severity
	 *            The severity of the message
	 * @param message
	 *            The message to log
	 * @param exception
	 *            The throwable exception
	 */
	protected static void _log(int severity, String message, Throwable exception)
	{

		// Plain severities always log; the four DEBUG variants log only while the plug-in is in
		// debug mode.
		boolean log = true;

		switch(severity)
		{
			case OK_DEBUG:
			case INFO_DEBUG:
			case WARNING_DEBUG:
			case ERROR_DEBUG:
				log = isDebugging();
				break;
		}

		if(log)
		{
			byte sev;

			// Each DEBUG code maps to the same platform severity as its plain counterpart, for
			// example 202 and 2 both become WARNING; any unlisted value falls back to OK.
			switch(severity)
			{
				case INFO:
				case INFO_DEBUG:
					sev = IStatus.INFO;
					break;

				case WARNING:
				case WARNING_DEBUG:
					sev = IStatus.WARNING;
					break;

				case ERROR:
				case ERROR_DEBUG:
					sev = IStatus.ERROR;
					break;

				default:
					sev = IStatus.OK;
					break;

			}

			// A null message is logged as the literal text "null".
			message = (message != null) ? message : "null";
			

			// The severity is passed both as the status severity and as the status code.
			Status statusObj = new Status(sev, fPluginId, sev, message, exception);

			fPlugin.getLog().log(statusObj);
		}

	}

	/**
	 * Sends a trace to the log file
	 * 
	 * @param category
	 *            The trace category
	 * @param message
	 *            The trace message
	 * @param exception
	 *            The throwable exception
	 */
	protected static void _trace(String category, String message, Throwable exception)
	{

		// Traces are always written at OK severity; only the category filter decides whether they
		// appear.
		if(isTracing(category))
		{
			message = (message != null) ? message : "null";
			Status statusObj = new Status(IStatus.OK, fPluginId, IStatus.OK, message, exception);
			fPlugin.getLog().log(statusObj);
		}

	}

	/**
	 * Indicates whether the plug-in is being debugged.
	 * 
	 * @return <code>true</code> for debug mode, <code>false</code> otherwise.
	 * 
	 */
	public static boolean isDebugging()
	{

		return fPlugin.isDebugging();
	}

	/**
	 * Determines if tracing for the specified category is active.
	 * 
	 * @return <code>true</code> if tracing, <code>false</code> otherwise
	 * 
	 */
	public static boolean isTracing(String category)
	{

		// Tracing is never active outside debug mode, whatever the filter option says.
		if (!isDebugging())  // early return
			return false;
	
		String traceFilter = Platform.getDebugOption(fPluginId + TRACEFILTER_LOCATION);

		if(traceFilter != null)
		{
			// Entries are trimmed, so a filter of "a, b" enables both "a" and "b"; matching is
			// exact and case-sensitive, and a null category throws here.
			StringTokenizer st = new StringTokenizer(traceFilter, ",");

			while(st.hasMoreTokens())
			{
				String cat = st.nextToken().trim();

				if(category.equals(cat))
				{
					return true;
				}

			}

		}

		return false;
	}

	/**
	 * Logs a message with a severity
	 * 
	 * @param severity
	 *            The severity of the message
	 * @param message
	 *            The message to log
	 */

	public static void log(int severity, String message)
	{

		_log(severity, message, null);
	}

	/**
	 * Logs a message and or exception with a severity
	 * 
	 * @param severity
	 *            The severity of the message
	 * @param message
	 *            The message to log
	 * @param exception
	 *            The throwable exception
	 */
	public static void log(int severity, String message, Throwable exception)
	{

		_log(severity, message, exception);

	}

	/**
	 * Logs an exception with a specified message. Severity will be ERROR
	 * 
	 * @param message
	 *            The message to log
	 * @param exception
	 *            The throwable exception
	 */
	public static void logException(String message, Throwable exception)
	{

		_log(ERROR, message, exception);

	}

	/**
	 * Logs an exception. Severity will be ERROR
	 * 
	 * @param exception
	 *            The throwable exception
	 */
	public static void logException(Throwable exception)
	{

		// The exception must be non-null; its message may be null and is then logged as "null".
		_log(ERROR, exception.getMessage(), exception);

	}

	/**
	 * Traces an exception with a specified message.
	 * 
	 * @param category
	 *            The trace category
	 * @param message
	 *            The message to log
	 * @param exception
	 *            The throwable exception
	 */

	public static void traceException(String category, String message, Throwable exception)
	{

		_trace(category, message, exception);

	}

	/**
	 * Traces an exception
	 * 
	 * @param category
	 *            The trace category
	 * @param exception
	 *            The throwable exception
	 */
	public static void traceException(String category, Throwable exception)
	{

		// The exception must be non-null, as its message is read before tracing.
		_trace(category, exception.getMessage(), exception);

	}

	/**
	 * Traces a message
	 * 
	 * @param category
	 *            The trace category
	 * @param message
	 *            The message to trace
	 */
	public static void trace(String category, String message)
	{
		_trace(category, message, null);
	}

}
