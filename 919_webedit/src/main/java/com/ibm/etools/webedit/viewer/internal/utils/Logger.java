package com.ibm.etools.webedit.viewer.internal.utils;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Writes this plug-in's problems to the platform log (com.ibm.etools.webedit.viewer); traces go to the log as
 * information entries when the plug-in's debug option "com.ibm.etools.webedit.viewer/debug" is on.
 */
public class Logger {

	private static final String PLUGIN_ID = "com.ibm.etools.webedit.viewer"; //$NON-NLS-1$

	protected Logger() {
	}

	private static ILog getPlatformLog() {
		return Platform.getLog(Logger.class);
	}

	public static void log(IStatus status) {
		getPlatformLog().log(status);
	}

	public static void log(String message) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message == null ? "" : message, null)); //$NON-NLS-1$
	}

	public static void log(Throwable throwable) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, throwable == null ? "" : String.valueOf(throwable.getMessage()), throwable)); //$NON-NLS-1$
	}

	public static void log(String message, Throwable throwable) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message == null ? "" : message, throwable)); //$NON-NLS-1$
	}

	/** A problem met by source (named by its class in the entry). */
	public static void log(Object source, Throwable throwable) {
		log(name(source) + ": " + (throwable == null ? "" : throwable.getMessage()), throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void log(Object source, String message) {
		log(name(source) + ": " + message, (Throwable) null); //$NON-NLS-1$
	}

	public static void log(Object source, String message, Throwable throwable) {
		log(name(source) + ": " + message, throwable); //$NON-NLS-1$
	}

	public static void logException(Throwable throwable) {
		log(throwable);
	}

	public static void logException(String message, Throwable throwable) {
		log(message, throwable);
	}

	/** Traces message of source under pluginId when that plug-in's debug option is on. */
	public static void trace(String pluginId, Object source, String message) {
		if (Platform.inDebugMode() && "true".equalsIgnoreCase(Platform.getDebugOption(pluginId + "/debug"))) //$NON-NLS-1$ //$NON-NLS-2$
			log(new Status(IStatus.INFO, pluginId, 0, name(source) + ": " + message, null)); //$NON-NLS-1$
	}

	private static String name(Object source) {
		if (source == null)
			return ""; //$NON-NLS-1$
		return source instanceof Class ? ((Class) source).getName() : source.getClass().getName();
	}
}
