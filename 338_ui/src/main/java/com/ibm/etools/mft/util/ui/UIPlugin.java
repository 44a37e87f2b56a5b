/*
 * Acts as the plug-in's shared instance, caching icons loaded from the bundle and sending messages
 * to the platform log. The constructor stores itself in a static field, and the static helpers
 * reach the bundle and log through getDefault. Image lookups build a key from the icon path and,
 * on the first request, fill both an image registry and a parallel descriptor table under that
 * key. The log helpers wrap each message in a Status with a severity prefix, and debug messages
 * are written only when the platform runs in debug mode.
 */
package com.ibm.etools.mft.util.ui;

import java.util.Hashtable;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UIPlugin extends AbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
	+ "5724-I66 (C) Copyright Example Vendor 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
	+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	private static UIPlugin plugin;
	public static final String PLUGIN_ID = "com.ibm.etools.mft.util.ui"; //$NON-NLS-1$

	/**
	 * Read once when the class loads, so logDebugMessage keeps this value even if debug mode
	 * changes later.
	 */
	public static final boolean DEBUG = Platform.inDebugMode();

	/**
	 * Maps keys from getImageId to descriptors and is kept in step with imageRegistry by
	 * putImageInRegistry, so getImageDescriptorFromRegistry can answer without reading the image
	 * registry.
	 */
	private Hashtable fImageDescriptorRegistry = new Hashtable();

	/**
	 * Created lazily by the two public lookup methods; putImageInRegistry uses it directly and
	 * needs it to exist first.
	 */
	private ImageRegistry imageRegistry = null;
	private static Logger fLogger = null;

	/**
	 * The constructor.
	 */
	public UIPlugin() {
		super();
		// The static helpers, such as the log methods, reach the bundle through this field, so
		// they need the plug-in to have been constructed first.
		plugin = this;

	}

	public static Logger getLogger() {
		if (fLogger == null) {
			fLogger = Logger.getLogger(PLUGIN_ID);
		}
		return fLogger;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static UIPlugin getDefault() {
		return plugin;
	}

	public ImageDescriptor getImageDescriptor(String iconPath) {
		// Resolves the path relative to the root of the shared instance's bundle, not necessarily
		// this object's.
		return ImageDescriptor.createFromURL(Platform.find(getDefault().getBundle(), new Path(iconPath)));
	}

	private ImageDescriptor putImageInRegistry(String iconPath) {
		ImageDescriptor id;

		// Create the ImageDescriptor
		id = getImageDescriptor(iconPath);

		// Put it in the registries

		String key = getImageId(iconPath);
		// Both tables get the same key, so a later lookup in either one finds the entry.
		imageRegistry.put(key, id);
		fImageDescriptorRegistry.put(key, id);
		// Let's check the Image made it in okay
		if (imageRegistry.get(key) == null) {
			// report the failure; the descriptor is still returned
			System.err.println("Error loading image: " + iconPath); //$NON-NLS-1$
		}

		return id;
	}

	private String getImageId(String iconPath) {
		// For example, the path "icons/a.gif" gives the key
		// "com.ibm.etools.mft.util.ui.icons/a.gifImage".
		return PLUGIN_ID + "." + iconPath + "Image"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Image getImageFromRegistry(String iconPath) {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}
		Image image = null;
		// Any failure while loading, including errors, is swallowed and leaves image null, so
		// callers must handle a null result.
		try {
			image = (Image) imageRegistry.get(getImageId(iconPath));
			if (image == null) {
				putImageInRegistry(iconPath);
				image = imageRegistry.get(getImageId(iconPath));
			}
		} catch (Throwable t) {
		}

		return image;
	}

	public ImageDescriptor getImageDescriptorFromRegistry(String iconPath) {
		if (imageRegistry == null) {
			imageRegistry = new ImageRegistry();
		}

		// A hit skips the image registry entirely; a miss loads the icon and registers it in both
		// tables.
		ImageDescriptor id = (ImageDescriptor) fImageDescriptorRegistry.get(getImageId(iconPath));
		if (id == null) {
			id = putImageInRegistry(iconPath);
		}

		return id;
	}

	public static void logInfo(String msg) {
		// Info messages are also echoed to standard output before going to the platform log.
		System.out.println(msg);

		Status status = new Status(Status.INFO, getDefault().getBundle().getSymbolicName(), Status.OK, "Info: " + msg, null); //$NON-NLS-1$
		getDefault().getLog().log(status);

	}

	public static void logWarning(String msg) {
		Status status = new Status(Status.WARNING, getDefault().getBundle().getSymbolicName(), Status.OK, "Warning: " + msg, null); //$NON-NLS-1$
		getDefault().getLog().log(status);

	}

	public static void logError(String msg) {
		Status status = new Status(Status.ERROR, getDefault().getBundle().getSymbolicName(), Status.OK, "Error: " + msg, null); //$NON-NLS-1$
		getDefault().getLog().log(status);
	}

	public static void logError(String msg, Throwable e) {
		Status status = new Status(Status.ERROR, getDefault().getBundle().getSymbolicName(), Status.OK, "Exception: " + msg, e); //$NON-NLS-1$
		getDefault().getLog().log(status);

	}

	public static void log(Throwable e) {
		// If the throwable has no localized message, the logged text reads "Exception: null".
		logError(e.getLocalizedMessage(), e);
	}

	/**
	 * Prints and logs a debug message when running in debug mode.
	 * 
	 * @param subComponent
	 * @param debugMessage
	 */
	public static void logDebugMessage(String subComponent, String debugMessage) {
		// When the platform is not in debug mode, nothing is printed or logged.
		if (UIPlugin.DEBUG) {
			System.err.println("Debug: " + subComponent + " - " + debugMessage); //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(Status.INFO, getDefault().getBundle().getSymbolicName(), Status.OK, "Debug: " + subComponent + " - " //$NON-NLS-1$ //$NON-NLS-2$
					+ debugMessage, null);
			getDefault().getLog().log(status);
		}
	}

}
