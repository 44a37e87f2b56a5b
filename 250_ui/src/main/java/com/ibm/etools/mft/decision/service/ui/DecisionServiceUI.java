package com.ibm.etools.mft.decision.service.ui;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class DecisionServiceUI extends AbstractUIPlugin {

	/**
	 * The plugin id.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.decision.service.ui"; //$NON-NLS-1$

	/**
	 * The singleton instance of DecisionServiceUI.
	 */
	private static DecisionServiceUI plugin;

	/**
	 * The Logger.
	 */
	private static Logger logInstance;

	/**
	 * Returns the image descriptor for path. Paths starting with "icons" are
	 * resolved against the bundle root, all others against the icons folder.
	 * @param path
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		try {
			URL installURL = null;
			// A path such as "icons/x.gif" already names the folder, so it resolves against the
			// bundle root; any other path is taken as relative to the icons folder.
			if (path.startsWith("icons")) { //$NON-NLS-1$
				installURL = FileLocator.resolve(getBundle().getEntry("/")); //$NON-NLS-1$
			} else {
				installURL = FileLocator.resolve(getBundle().getEntry("/icons")); //$NON-NLS-1$
			}
			// Relative resolution depends on the base URL: the icons entry must end in a slash, or
			// its last segment is replaced and the image resolves beside the folder rather than
			// inside it.
			URL url = new URL(installURL, path);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException mue) {
			// Failures yield the missing-image descriptor instead of null, so callers can always
			// create an image.
			return ImageDescriptor.getMissingImageDescriptor();
		} catch (IOException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * Returns the Logger instance for DecisionServiceUI.
	 * @return Logger
	 */
	public static final Logger getLogger(){
		// The lazy check is not synchronized, but two racing threads both get the same named
		// Logger from Logger.getLogger, so at worst the field is assigned twice.
		if(logInstance == null){
			logInstance = Logger.getLogger(PLUGIN_ID);
		}
		return logInstance;
	}
	
	/**
	 * Called as part of plugin activation.
	 * @param context
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The singleton is set only after the superclass has started, so getDefault returns null
		// until activation finishes.
		plugin = this;
	}

	/**
	 * Called as part of plugin de-activation
	 * @param context
	 */
	public void stop(BundleContext context) throws Exception {
		// The singleton is cleared before the superclass stops, so getDefault returns null while
		// the bundle is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the singleton instance of the DecisionServiceUI class.
	 * @return DecisionServiceUI
	 */
	public static DecisionServiceUI getDefault() {
		return plugin;
	}

	/**
	 * Utility method to create an IStatus based on
	 * an input exception and message.
	 * 
	 * @param e
	 * @param message
	 * @return
	 */
	public static IStatus createIStatus(Exception e, String message) {
		// Severity is ERROR while the plugin-specific code is 0 (the OK constant), so callers tell
		// these statuses apart by severity and message, not by code.
		return new Status(Status.ERROR,PLUGIN_ID,Status.OK,message,e);
	}
 
}
