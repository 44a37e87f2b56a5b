package com.ibm.etools.multicore.tuning.cpp.ui;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.cpp.ui";

	//The shared instance
	private static Activator plugin;

	public Activator() {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		// The shared instance is set only after the superclass has started, so getDefault()
		// returns null until the bundle is fully started.
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so log() drops messages instead of writing to a
		// stopping bundle's log.
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public static void logWarning(String message) {
		logWarning(message, null);
	}

	public static void logWarning(String message, Throwable ex) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, message, ex));
	}
	
	public static void logError(String message) {
		logError(message, null);
	}

	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, ex));
	}

	private static void log(IStatus status) {
		// Messages logged while the plug-in is not started are silently discarded.
		if (plugin != null) plugin.getLog().log(status);
	}

	/**
	 * This static method returns a valid SWT image
	 * @param strPath
	 * @return Image
	 */
	public static Image getImage(String strPath) {
		// Fails with a NullPointerException if called before start() or after stop(), unlike
		// getImageDescriptorFromFileName which returns null.
		return getDefault().createImage(strPath);
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path.
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * This static method returns a valid SWT ImageDescriptor
	 * @param strImage
	 * @return ImageDescriptor, or null if the entry is not found
	 */
	public static ImageDescriptor getImageDescriptorFromFileName(String strImage) {
		Activator pmw = getDefault();
		if (pmw != null) {
			Bundle b = pmw.getBundle();
			URL urlPath = b.getEntry(strImage);
			if (urlPath != null)
				return ImageDescriptor.createFromURL(urlPath);
		}
		return null;
	}

	/**
	 * This method creates a SWT Image from the ImageDescriptor of the image relative
	 * to the plugin image path.  If an Image already exists for this ImageDescriptor, that
	 * image is returned instead so we don't exhaust image resources.
	 * @param strPath
	 * @return Image for the image path specified
	 */
	private Image createImage(String strPath) {
		// The registry owns every image put into it and disposes them with the plug-in, so callers
		// must not dispose the returned image.
		ImageRegistry rcImageRegistry = getImageRegistry();
		Image img = rcImageRegistry.get(strPath);
		if (img == null) {
			ImageDescriptor imageDescr = getImageDescriptor(strPath);
			if (imageDescr != null) {
				img = imageDescr.createImage();
				// Keyed by the path, so repeated calls for the same path reuse one Image; a path
				// with no descriptor is not cached and is retried each time.
				rcImageRegistry.put(strPath, img);
			}
		}
		return img;
	}
}
