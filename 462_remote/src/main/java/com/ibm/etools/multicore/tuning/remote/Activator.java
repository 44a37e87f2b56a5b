package com.ibm.etools.multicore.tuning.remote;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Activator for the Remote Tuning plugin.
 */
public class Activator extends Plugin {
	public final static String PLUGIN_ID = "com.ibm.etools.multicore.tuning.remote"; //$NON-NLS-1$
	private static Activator plugin;
	
	/**
	 * No-arg constructor.
	 */
	public Activator() {
		// The framework creates one instance; this static lets the logging helpers reach it
		// without a reference.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Resolvers are registered only after the base plugin has started, so ServiceManager
		// lookups before start() find no services.
		ServiceManager.getInstance().registerKnownServices();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Return the default instance of this class.
	 * @return the default
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * Log a warning message.
	 * @param message the message
	 */
	public static void logWarning(String message) {
		logWarning(message, null);
	}
	
	/**
	 * Log a warning message.
	 * @param message the message
	 * @param ex the exception (or null if none)
	 */
	public static void logWarning(String message, Throwable ex) {
		// Status.OK is the status code, separate from the WARNING severity.
		log(new Status(Status.WARNING, PLUGIN_ID, Status.OK, message, ex));
	}
	
	/**
	 * Log an error message.
	 * @param message the message
	 */
	public static void logError(String message) {
		logError(message, null);
	}
	
	/**
	 * Log an error message.
	 * @param message the message
	 * @param ex the exception (or null if none)
	 */
	public static void logError(String message, Throwable ex) {
		log(new Status(Status.ERROR, PLUGIN_ID, Status.OK, message, ex));
	}
	
	/**
	 * Log a status.
	 * @param status the IStatus
	 */
	private static void log(IStatus status) {
		// Logging before the plugin is constructed, or after it is discarded, is silently dropped.
		if (plugin != null) {
			plugin.getLog().log(status);
		}
	}

}
