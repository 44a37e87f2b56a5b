package com.ibm.etools.iseries.projects.core;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The i projects core plug-in: keeps the running instance and writes the errors and warnings of
 * the project properties and object archive code to the plug-in's log (to standard error when no
 * platform runs it).
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.iseries.projects.core"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static void logError(String message, Throwable e) {
		log(IStatus.ERROR, message, e);
	}

	public static void logWarning(String message, Throwable e) {
		log(IStatus.WARNING, message, e);
	}

	private static void log(int severity, String message, Throwable e) {
		IStatus status = new Status(severity, PLUGIN_ID, message, e);
		ILog log = plugin == null ? null : plugin.getLog();
		if (log != null) {
			log.log(status);
		} else {
			System.err.println((severity == IStatus.ERROR ? "ERROR " : "WARNING ") + PLUGIN_ID + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (e != null)
				e.printStackTrace();
		}
	}
}
