package com.ibm.etools.multicore.tuning.data;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the performance tuning data: its bundle (schemas, score card templates), its
 * state location (cached source files) and its log.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.data"; //$NON-NLS-1$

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

	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, ex));
	}

	public static void logError(String message) {
		logError(message, null);
	}

	public static void logWarning(String message) {
		logWarning(message, null);
	}

	public static void logWarning(String message, Throwable ex) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, message, ex));
	}

	/** Logging before the plug-in starts or after it stops is dropped. */
	private static void log(IStatus status) {
		if (plugin != null)
			plugin.getLog().log(status);
	}
}
