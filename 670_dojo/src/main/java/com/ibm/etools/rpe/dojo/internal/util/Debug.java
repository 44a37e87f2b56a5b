package com.ibm.etools.rpe.dojo.internal.util;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.osgi.framework.Bundle;

/**
 * Utility class for debugging.
 */
public class Debug {

	public static final String TRACESTRING_DOJOSERVER = "server-dojo"; //$NON-NLS-N$
	public static final String PREFIX_DOJOSERVER      = "[srv-dojo] "; //$NON-NLS-N$
	
	private static final String PLUGIN_ID = "com.ibm.etools.rpe.dojo"; //$NON-NLS-N$
	private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-N$
	
	public static final int OK_DEBUG = 0;
	public static final int INFO_DEBUG = 1;
	public static final int WARNING_DEBUG = 2;
	public static final int ERROR_DEBUG = 3;
	public static final int OK_ALWAYS = 4;
	public static final int INFO_ALWAYS = 5;
	public static final int WARNING_ALWAYS = 6;
	public static final int ERROR_ALWAYS = 7;

	public static final int OK = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;

	/**
	 * Determines whether debugging is turned on.
	 */
	private static boolean isDebugging() {
		// check whether debugging is turned on for this plugin
		String debug = Platform.getDebugOption(DEBUG_OPTION);
		// Any option value other than a case-insensitive "true" leaves debugging off, including an
		// absent option.
		return debug == null ? false : debug.equalsIgnoreCase("true"); //$NON-NLS-N$
	}

	/**
	 * Writes the given message to the standard output stream.
	 * 
	 * @param message The message.
	 */
	public static void trace(String message) {
		if (!isDebugging()) {
			return;
		}
		
		if (message == null) {
			return;
		}

		// check if filtering the tracing for this plugin is enabled
		String option = DEBUG_OPTION + "/tracefilter"; //$NON-NLS-N$
		String traceFilter = Platform.getDebugOption(option);
		// Any non-empty filter suppresses all uncategorised trace output; only the category
		// overload prints while a filter is set.
		if (traceFilter != null && traceFilter.length() != 0) {
			return;
		}
				
		System.out.println(message);
	}
	
	/**
	 * Writes the given message to the standard output stream.
	 * 
	 * @param message The message.
	 * @param category The message category.
	 */
	public static void trace(String message, String category) {
		if (!isDebugging()) {
			return;
		}
		
		if (message == null) {
			return;
		}

		// check whether filtering the tracing for this plugin is enabled, and
		// in case check whether the given category matches one of the 
		// filter categories
		String option = DEBUG_OPTION + "/tracefilter"; //$NON-NLS-N$
		String traceFilter = Platform.getDebugOption(option);
		// Unlike the one-argument overload, a categorised message prints only when a filter is set
		// and names the category.
		if (traceFilter == null) {
			return;
		}
		
		// Both commas and spaces separate categories, so "a, b" and "a b" name the same two
		// filters.
		StringTokenizer tokens = new StringTokenizer(traceFilter, ", "); //$NON-NLS-N$
		while (tokens.hasMoreTokens()) {
			String filter = tokens.nextToken();
			// Exact, case-sensitive match; a null category throws here once a filter is set.
			if (category.equals(filter)) {
				System.out.println(message);
				// Stops after the first match so a category listed twice prints only once.
				break;
			}
		}		
	}

	

	/**
	 * Logs the given message with the appropriate severity level if the
	 * debugging mode is enabled.
	 * 
	 * @param message
	 * @param severity
	 */
	public static void log(int severity, String message) {

		if (message == null) {
			return;
		}
		
		
		// The *_ALWAYS values 4 to 7, and any unknown value, bypass the debug check; only 0 to 3
		// depend on the debug option.
		if (!(severity == OK_DEBUG
				|| severity == INFO_DEBUG
				|| severity == WARNING_DEBUG
				|| severity == ERROR_DEBUG))
		{
			//message will be logged always
		} 
		else if (!isDebugging())
		{
			return;
		}

		// Unknown severities fall through the switch and are logged as OK.
		int tmpSeverity = IStatus.OK;
		switch (severity)
		{
		case OK_DEBUG :
		case OK_ALWAYS :
			tmpSeverity = IStatus.OK;
			break;
		case INFO_DEBUG :
		case INFO_ALWAYS :
			tmpSeverity = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			tmpSeverity = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			tmpSeverity = IStatus.ERROR;
		}
		
		// The severity is passed as the status code too, so log readers see the same number twice.
		Status StatusObj = new Status(tmpSeverity, PLUGIN_ID, tmpSeverity, message, null); 
		Bundle tmpBundle = Platform.getBundle(PLUGIN_ID);
		            
		ILog logger = Platform.getLog(tmpBundle);
		logger.log(StatusObj);
	}	
	
	/**
	 * Presents the given message to the endusers with the appropriate
	 * severity level and the given reason and details. The message must be 
	 * marked to be presented only if the debugging mode is enabled.
	 * 
	 * @param severity
	 * @param message
	 * @param reason
	 * @param details
	 */
	public static void alert(int severity, String message, String reason, String details) {
		if (message == null) {
			return;
		}
		// Same gating as log: values 0 to 3 are shown only while debugging, all others always.
		if (!(severity == OK_DEBUG
				|| severity == INFO_DEBUG
				|| severity == WARNING_DEBUG
				|| severity == ERROR_DEBUG))
		{
			//message will be alerted always
		} 
		else if (!isDebugging())
		{
			return;
		}
				
		int tmpSeverity = IStatus.OK;
		switch (severity)
		{
		case OK_DEBUG :
		case OK_ALWAYS :
			tmpSeverity = IStatus.OK;
			break;
		case INFO_DEBUG :
		case INFO_ALWAYS :
			tmpSeverity = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			tmpSeverity = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			tmpSeverity = IStatus.ERROR;
		}
		
		
		IStatus status = null;
		// The reason becomes the text of the MultiStatus that the dialog shows under the message.
		MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, tmpSeverity, reason, null);
				
		// Without details the MultiStatus has no children, so the dialog offers no expandable
		// details section.
		if (details != null)
		{
			status = new Status(tmpSeverity, PLUGIN_ID, tmpSeverity, details, null); 
            multiStatus.add(status);
		}		
		// A null shell lets ErrorDialog pick its own parent; this must run on the UI thread.
		ErrorDialog.openError(null, PLUGIN_ID, message, multiStatus);		
	}
}
