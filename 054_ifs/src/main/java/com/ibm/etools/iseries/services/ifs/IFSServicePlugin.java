package com.ibm.etools.iseries.services.ifs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class IFSServicePlugin extends Plugin {

    public static String copyright = "(C) Copyright IBM Corporation 2008, 2021."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.iseries.services.ifs"; //$NON-NLS-1$

	// The shared instance.
	private static IFSServicePlugin plugin;

	/**
	 * This method is called when the plug-in is started
	 * @param context the bundle context for this plugin 
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The shared instance is set only after the superclass has started, so getDefault returns
		// null during that startup.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 * @param context the bundle context for this plugin 
	 */
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before the superclass stops, so logging calls made during
		// shutdown see no shared instance.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static IFSServicePlugin getDefault() {
		return plugin;
	}

	/** The plug-in's preferences (instance scope, under its bundle name). */
	public org.eclipse.jface.preference.IPreferenceStore getPreferenceStore() {
		return new org.eclipse.ui.preferences.ScopedPreferenceStore(org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE, getBundle().getSymbolicName());
	}

	/**
	 * No images are registered by this plugin.
	 */
	protected void initializeImageRegistry() {
	}

	/**
	 * Convenience method to create and log a trace message.
	 * Message is sent to System.out.
	 */
	public static void logInfo(String msg) {

		// The message is printed before the null check, so a null message prints as "null" here
		// but is logged as an empty string.
		System.out.println(msg);
		
		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}

		Status infoStatus = new Status(IStatus.INFO, PLUGIN_ID,
			IStatus.OK, msg, null);

		// This throws a NullPointerException when called before start or after stop, since
		// getDefault returns null then.
		getDefault().getLog().log(infoStatus);
	}

	/**
	 * Convenience method to create and log a warning message.
	 * Message is sent to System.out.
	 */
	public static void logWarning(String msg) {
		logWarning(msg, null);
	}

	/**
	 * Convenience method to create and log a warning message.
	 * Message is sent to System.out.
	 */
	public static void logWarning(String msg, Exception e) {

		System.out.println(msg);

		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}

		Status warningStatus = new Status(IStatus.WARNING, PLUGIN_ID,
			IStatus.OK, msg, e);

		getDefault().getLog().log(warningStatus);
	}	

	/**
	 * Convenience method to create and log an error message.
	 * Message is sent to System.out.
	 */
	public static void logError(String msg) {
		logError(msg, null);
	}

	/**
	 * Convenience method to create and log an error message.
	 * Message is sent to System.out.
	 */
	public static void logError(String msg, Exception e) {

		// The exception's toString goes to System.out; the full exception, with its stack, is
		// attached only to the logged status.
		System.out.println(msg);
		if (e != null) {
			System.out.println(e.toString());
		}

		if (msg == null) {
			msg = ""; //$NON-NLS-1$
		}

		Status errorStatus = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK,
			msg, e);

		getDefault().getLog().log(errorStatus);
	}
}
