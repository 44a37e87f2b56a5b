/*
 * Acts as the plug-in's activator and a set of static helpers. start stores the running instance
 * in a static field and reads the debug option into a static trace flag, and stop clears the
 * instance. The logging helpers build Status objects tagged with PLUGIN_ID and write them to the
 * log of the bundle looked up by that id. getImageURL searches ICON_DIRS for an icon by key,
 * preferring a .png over a .gif in each directory.
 */
package com.ibm.etools.javaee.cdi.ui;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPluginResourceHandler;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plug-in class to be used in the desktop.
 * 
 */
public class CDIUIExtPlugin extends AbstractUIPlugin {
	/**
	 * Used as the status plug-in id, as the bundle lookup key for logging and as the factory path
	 * entry that FacetListener enables; the debug option key in start repeats this id as a
	 * literal, so both must change together.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.javaee.cdi.ext.ui"; //$NON-NLS-1$

	// The shared instance.
	private static CDIUIExtPlugin plugin;

	/**
	 * Stays false until start reads the debug option.
	 */
	private static boolean traceModeOn;

	/**
	 * Directories are relative to the bundle root and are searched in array order by getImageURL.
	 */
	public static final String[] ICON_DIRS = { "icons/obj16" }; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public CDIUIExtPlugin() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Published only after super.start succeeds, so getDefault and traceInfo see a started
		// plug-in.
		plugin = this;
		// An unset option returns null and gives false; only the exact text "true" turns tracing
		// on.
		traceModeOn = "true".equals(Platform.getDebugOption("com.ibm.etools.javaee.cdi.ext.ui/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault returns null once shutdown begins.
		plugin = null;
		super.stop(context);
	}

	public static void traceInfo(String msg) {
		// With tracing off the message is dropped and the shared instance is never touched.
		if (traceModeOn) {
			ILog log = plugin.getLog();
			Status s = new Status(IStatus.INFO, PLUGIN_ID, 0, msg, null);
			log.log(s);
		}
	}

	public static boolean isTraceModeOn() {
		return traceModeOn;
	}

	/**
	 * Returns the shared instance.
	 */
	public static CDIUIExtPlugin getDefault() {
		return plugin;
	}

	/**
	 * Logs an error status.
	 * 
	 * @param message
	 *            the error message.
	 */
	public static void logError(String message) {
		// Finds the bundle by id instead of using the shared instance, so the logging helpers do
		// not depend on getDefault.
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(
				createStatus(IStatus.ERROR, message));
	}

	/**
	 * Logs an exception.
	 * 
	 * @param message
	 *            the error message.
	 * @param exception
	 *            the exception.
	 */
	public static void logError(String message, Throwable exception) {
		IStatus status = createStatus(IStatus.ERROR, message, exception);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}

	/**
	 * Logs a warning status.
	 * 
	 * @param message
	 *            the warning message.
	 */
	public static void logWarning(String message) {
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(
				createStatus(IStatus.WARNING, message));
	}

	/**
	 * Logs an exception and sets the message type to warning.
	 * 
	 * @param message
	 *            the warning message.
	 * @param exception
	 *            the exception.
	 */
	public static void logWarning(String message, Throwable exception) {
		IStatus status = createStatus(IStatus.WARNING, message, exception);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(status);
	}

	public static IStatus createStatus(int severity, String message,
			Throwable exception) {
		return new Status(severity, PLUGIN_ID, message, exception);
	}

	public static IStatus createStatus(int severity, String message) {
		// A null exception yields a status that carries no throwable.
		return createStatus(severity, message, null);
	}

	public Object getImage(String key) {
		return getImageURL(key, getBundle());
	}

	public static URL getImageURL(String key, Bundle bundle) {
		// For key "bean" this gives "/bean.gif", and the next line gives "/bean.png"; appended to
		// "icons/obj16" they become "icons/obj16/bean.gif" and "icons/obj16/bean.png".
		String suffix = new StringBuilder().append("/").append(key).append(".gif").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		String png = new StringBuilder().append("/").append(key).append(".png").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		IPath p = null;
		for (int i = 0; i < ICON_DIRS.length; i++) {
			p = new Path(ICON_DIRS[i]).append(suffix);
			IPath pn = new Path(ICON_DIRS[i]).append(png);
			// The .png is checked first; the .gif in the same directory is tried only when no .png
			// is found there.
			if (Platform.find(bundle, pn) != null) {
				try {
					return new URL(bundle.getEntry("/"), pn.toString()); //$NON-NLS-1$
				} catch (MalformedURLException e) {
					// After logging, the loop moves on to the next directory and does not try the
					// .gif in this one.
					CDIUIExtPlugin.logError(e.toString());
				}
			} else if (Platform.find(bundle, p) != null) {
				try {
					return new URL(bundle.getEntry("/"), p.toString()); //$NON-NLS-1$
				} catch (MalformedURLException e) {
					Logger.getLogger().logWarning(
							J2EEPluginResourceHandler.getString(
									"Load_Image_Error_", new Object[] { key })); //$NON-NLS-1$
				}
			}
		}
		// Reached when no directory holds either file or every URL built failed.
		return null;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is resolved against this plug-in's root, e.g. "icons/obj16/bean.gif".
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

}
