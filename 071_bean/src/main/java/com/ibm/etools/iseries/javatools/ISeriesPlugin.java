package com.ibm.etools.iseries.javatools;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Plug-in class of the IBM i Java tools; its other plug-ins report their errors through it.
 */
public class ISeriesPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.iseries.javatools"; //$NON-NLS-1$

	private static ISeriesPlugin plugin;

	public ISeriesPlugin() {
		plugin = this;
	}

	public static ISeriesPlugin getDefault() {
		return plugin;
	}

	/** Writes the message and exception to the plug-in's log, or to the error stream outside the workbench. */
	public static void logError(String message, Throwable exception) {
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, exception));
		} else {
			System.err.println(message);
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
