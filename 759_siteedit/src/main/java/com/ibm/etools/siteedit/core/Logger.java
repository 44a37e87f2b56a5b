package com.ibm.etools.siteedit.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/** Log and trace of the site designer core: entries go to the plug-in's log; tracing follows the debug options
 * "com.ibm.etools.siteedit/debug" and "com.ibm.etools.siteedit/debug/<key>". */
public final class Logger {
	private Logger() {
	}

	public static void log(String message) {
		log(IStatus.INFO, message);
	}

	/** @param level an IStatus severity */
	public static void log(int level, String message) {
		write(new Status(level, SiteCorePlugin.PLUGIN_ID, message));
	}

	public static void log(Throwable exception) {
		logException(exception);
	}

	public static void logException(Throwable exception) {
		write(new Status(IStatus.ERROR, SiteCorePlugin.PLUGIN_ID, String.valueOf(exception.getMessage()), exception));
	}

	/** Whether the plug-in runs with its debug option on. */
	public static boolean isDebugging() {
		return "true".equalsIgnoreCase(Platform.getDebugOption(SiteCorePlugin.PLUGIN_ID + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static boolean isTracing(String key) {
		return "true".equalsIgnoreCase(Platform.getDebugOption(SiteCorePlugin.PLUGIN_ID + "/debug")) //$NON-NLS-1$ //$NON-NLS-2$
			&& "true".equalsIgnoreCase(Platform.getDebugOption(SiteCorePlugin.PLUGIN_ID + "/debug/" + key)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void trace(String key, String message) {
		if (isTracing(key))
			System.out.println("[" + key + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static void write(IStatus status) {
		SiteCorePlugin plugin = SiteCorePlugin.getDefault();
		if (plugin != null)
			plugin.getLog().log(status);
		else
			System.err.println(status);
	}
}
