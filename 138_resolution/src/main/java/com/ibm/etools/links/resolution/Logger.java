/*
 * Static helpers that write status entries to the log of the links resolution plugin. Log calls
 * pass a level; debug levels are dropped unless the plugin is in debug mode, and every level is
 * mapped to an IStatus severity. Trace calls are written only in debug mode and only for
 * categories listed in the comma-separated tracefilter debug option.
 */
package com.ibm.etools.links.resolution;

import com.ibm.icu.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class Logger {

	private static Plugin fPlugin;
	private static String fPluginId;
	private static final String TRACEFILTER_LOCATION= "/debug/tracefilter"; //$NON-NLS-1$

	public static final int OK = IStatus.OK;
	public static final int INFO = IStatus.INFO;
	public static final int WARNING = IStatus.WARNING;
	public static final int ERROR = IStatus.ERROR;
	
	/**
	 * Debug variants of the IStatus levels; they are logged with the matching severity, but only
	 * while debugging.
	 */
	public static final int OK_DEBUG = 200;
	public static final int INFO_DEBUG = 201;
	public static final int WARNING_DEBUG = 202;
	public static final int ERROR_DEBUG = 204;

	protected static void _log(int level, String message, Throwable exception) {
		if (
			((level == OK_DEBUG) || (level == INFO_DEBUG) || (level == WARNING_DEBUG) || (level == ERROR_DEBUG))
				&& !isDebugging()
		) {
			return;
		}

		// OK, OK_DEBUG and any unrecognized level fall through to severity 0, which is IStatus.OK.
		// The severity is also passed as the status code.
		int severity = 0;
		switch (level) {
			case INFO :
			case INFO_DEBUG :
				severity = IStatus.INFO;
				break;
			case WARNING :
			case WARNING_DEBUG :
				severity = IStatus.WARNING;
				break;
			case ERROR :
			case ERROR_DEBUG :
				severity = IStatus.ERROR;
				break;
			default :
				break;
		}

		message = (message != null) ? message : "null"; //$NON-NLS-1$
		
		Status statusObj = new Status(severity, getPluginId(), severity, message, exception);
		getPlugin().getLog().log(statusObj);
	}
	
	protected static void _trace(String category, String message, Throwable exception) {
		if (!isTracing(category)) {
			return;
		}
		int severity = IStatus.OK;

		message = (message != null) ? message : "null"; //$NON-NLS-1$
		
		Status statusObj = new Status(severity, getPluginId(), severity, message, exception);
		getPlugin().getLog().log(statusObj);
	}
	
	public static boolean isDebugging() {
		return getPlugin().isDebugging();
	}
	
	/**
	 * Example: with the option set to "a, b" each token is trimmed, so category "b" is traced; a
	 * category not listed, or an unset option, returns false.
	 */
	public static boolean isTracing(String category) {
		if (!isDebugging()) {
			return false;
		}
		String traceFilter= Platform.getDebugOption(getPluginId() + TRACEFILTER_LOCATION);
		if (traceFilter != null) {
			StringTokenizer tokenizer= new StringTokenizer(traceFilter, ","); //$NON-NLS-1$
			String cat;
			while (tokenizer.hasMoreTokens()) {
				cat= tokenizer.nextToken().trim();
				if (category.equals(cat)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static void log(int level, String message) {
		_log(level, message, null);
	}

	public static void log(int level, String message, Throwable exception) {
	_log(level, message, exception);
	}

	public static void logException(String message, Throwable exception) {
		_log(ERROR, message, exception);
	}

	public static void logException(Throwable exception) {
		_log(ERROR, exception.getMessage(), exception);
	}
	
	public static void traceException(String category, String message, Throwable exception) {
		_trace(category, message, exception);
	}

	public static void traceException(String category, Throwable exception) {
		_trace(category, exception.getMessage(), exception);
	}

	public static void trace(String category, String message) {
		_trace(category, message, null);
	}
	
	private static LinksResolutionPlugin getLinksResolutionPlugin(){
		return LinksResolutionPlugin.getDefault();
	}
	
	/**
	 * The plugin is cached after the first non-null lookup; until then each call asks
	 * LinksResolutionPlugin again.
	 */
	public static Plugin getPlugin() {
		if (fPlugin == null) {
			fPlugin = getLinksResolutionPlugin();
		}
		return fPlugin;
	}
	
	/**
	 * Caches the bundle's symbolic name; the first call needs the plugin instance to exist.
	 */
	public static String getPluginId() {
		if (fPluginId == null) {
			fPluginId= getLinksResolutionPlugin().getBundle().getSymbolicName();
		}
		return fPluginId;
	}	
	
}
