/*
 * Wraps the plugin's Eclipse log with severity-mapped logging and filter-gated tracing. Every
 * public log and trace method funnels into _log or _trace, which build a Status tagged with this
 * plugin's id and write it to the plugin log. The *_DEBUG severities are written only while the
 * plugin is debugging and are then recorded as their plain level. Tracing also requires the filter
 * name to appear in a comma-separated debug option.
 */
package com.ibm.etools.qev;

import com.ibm.icu.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Debug {
	public static final boolean perf_saveScript = false;
	public static final boolean perf_refreshEventList = false;
	public static final boolean perf_refreshEvent = false;
	public static final boolean perf_setupEditor = false;
	public static final boolean perf_EVEventModelBuilder = false;

	private static Plugin fPlugin = QEVPlugin.getDefault();
	/**
	 * Static fields initialize in textual order, so fPlugin must be set above this line or reading
	 * the bundle name fails at class load.
	 */
	private static final String fPluginId = fPlugin.getBundle().getSymbolicName();
	private static final String TRACEFILTER_LOCATION = "/debug/tracefilter"; //$NON-NLS-1$
		
	public static final int OK = IStatus.OK;
	public static final int INFO = IStatus.INFO;
	public static final int WARNING = IStatus.WARNING;
	public static final int ERROR = IStatus.ERROR;

	// reserve a structure to allow conditional error logging depending on
	// whether the program is running in debug mode
	// ie a WARNING_DEBUG will match a WARNING
	public static final int OK_DEBUG = IStatus.OK + 200;
	public static final int INFO_DEBUG = IStatus.INFO + 200;
	public static final int WARNING_DEBUG = IStatus.WARNING + 200;
	public static final int ERROR_DEBUG = IStatus.ERROR + 200;
	
	protected static void _log(int severity, String message, Throwable fault) {
		// debug-only levels are dropped unless the plugin is debugging
		if((severity == Debug.OK_DEBUG || severity == Debug.INFO_DEBUG
				|| severity == Debug.WARNING_DEBUG || severity == Debug.ERROR_DEBUG) && !isDebugging()) {
			return;
		}
		
		// The two OK levels and any unknown severity fall to default and stay OK; e.g.
		// WARNING_DEBUG (IStatus.WARNING + 200) maps back to IStatus.WARNING.
		int s = IStatus.OK;
		switch(severity) {
			case Debug.INFO:
			case Debug.INFO_DEBUG:
				s = IStatus.INFO;
				break;
			case Debug.WARNING:
			case Debug.WARNING_DEBUG:
				s = IStatus.WARNING;
				break;
			case Debug.ERROR:
			case Debug.ERROR_DEBUG:
				s = IStatus.ERROR;
				break;
			default:
				break;
		}
		
		message = message != null ? message : "null"; //$NON-NLS-1$
		// The mapped severity doubles as the status code.
		Status statusObj = new Status(s, fPluginId, s, message, fault);
		fPlugin.getLog().log(statusObj);		
		
		return;
	}
	
	protected static void _trace(String filter, String message, Throwable fault) {
		if(!isTracing(filter)) {
			return;
		}
		message = message != null ? message : "null"; //$NON-NLS-1$
		// Trace entries always use OK severity and code 0, even when a fault is attached.
		Status statusObj = new Status(IStatus.OK, fPluginId, 0, message, fault);
		fPlugin.getLog().log(statusObj);						
	}

	public static boolean isDebugging() {
		return fPlugin.isDebugging();
	}
	
	public static boolean isTracing(String filter) {
		if(!isDebugging()) {
			return false;
		}
		// Option value such as "a, b" is split on commas and each token trimmed, so a filter of
		// "b" matches; filter must be non-null.
		String traceFilter = Platform.getDebugOption(fPluginId  + TRACEFILTER_LOCATION);
		if(traceFilter != null) {
			StringTokenizer tokenizer = new StringTokenizer(traceFilter, ","); //$NON-NLS-1$
			while(tokenizer.hasMoreTokens()) {
				String cat = tokenizer.nextToken().trim();
				if(filter.equals(cat)) {
					return true;
				}
			}
		}		
		return false;
	}
			
	public static void log(int severity, String message) {
		_log(severity, message, null);
	}

	public static void log(int severity, String message, Throwable fault) {
		_log(severity, message, fault);
	}
	
	public static void logException(String message, Throwable fault) {
		_log(Debug.ERROR, message, fault);
	}

	public static void logException(Throwable fault) {
		// A fault with no message is logged with the text "null".
		_log(Debug.ERROR, fault.getMessage(), fault);
	}
	
	public static void trace(String filter, String message) {
		_trace(filter, message, null);
	}

	public static void traceException(String filter, String message, Throwable fault) {
		_trace(filter, message, fault);
	}

	public static void traceException(String filter, Throwable fault) {
		_trace(filter, fault.getMessage(), fault);
	}
}
