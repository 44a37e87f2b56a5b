package com.ibm.etools.unix.cobol.editor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class
 */
public class Activator extends SystemBasePlugin {

	/**
	 * This must match the bundle symbolic name, since it is the plugin ID on every logged status.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.unix.cobol.editor"; //$NON-NLS-1$

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is set only after the superclass has started, and cleared before it
		// stops, so getDefault returns null outside that span.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}

	protected void initializeImageRegistry() {
		putImageInRegistry(ICON_NFS_ACTION_REFRESH,
				ICON_NFS_ACTION_REFRESH);		
	}

	public static final String ICON_RELATIVE_PATH_FULL = "icons/full/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_OBJ16 = ICON_RELATIVE_PATH_FULL + "obj16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_ELCL16 = ICON_RELATIVE_PATH_FULL +"elcl16/"; //$NON-NLS-1$
	public static final String ICON_RELATIVE_PATH_WIZBAN = ICON_RELATIVE_PATH_FULL + "wizban/"; //$NON-NLS-1$
	public static final String ICON_EXT = ".gif"; //$NON-NLS-1$

	public static final String ICON_NFS_ACTION_REFRESH_ROOT = ICON_RELATIVE_PATH_ELCL16 + "refresh"; //$NON-NLS-1$
	public static final String ICON_NFS_ACTION_REFRESH = ICON_NFS_ACTION_REFRESH_ROOT
			+ ICON_EXT;

	/**
	 * Set to true if you want debug messages to be logged.
	 */
	private static boolean logDebug = false;

	/**
	 * Log a debug message with INFO severity
	 */
	public static void logDebug(String message, Throwable ex) {
		// Debug output is off unless logDebug is changed in the code; there is no runtime switch
		// for it.
		if (logDebug)
			log(new Status(IStatus.INFO, PLUGIN_ID, 0, message, ex));
	}

	/**
	 * Log a message with WARNING severity
	 */
	public static void logWarning(String message) {
		logWarning(message, null);
	}

	/**
	 * Log a message with WARNING severity
	 */
	public static void logWarning(String message, Throwable ex) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, 0, message, ex));
	}

	/**
	 * Log a message with ERROR severity
	 */
	public static void logError(String message) {
		logError(message, null);
	}

	/**
	 * Log a message with ERROR severity
	 */
	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, ex));
	}

	/**
	 * Writes the given status to the plugin log if the plugin is active.
	 */
	private static void log(IStatus status) {
		// Messages logged while the plugin is not started are dropped without notice.
		if (plugin != null)
			plugin.getLog().log(status);
	}
}
