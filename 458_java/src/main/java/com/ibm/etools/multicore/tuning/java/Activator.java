package com.ibm.etools.multicore.tuning.java;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator; the static instance is set only between start and stop, so getDefault returns
 * null outside that window.
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.multicore.tuning.java"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	/**
     * Allocates a plug-in instance
     */
    public Activator() {
        super();
    }

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Published only after super.start succeeds, so callers never see a half-started plug-in.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so no new work reaches a plug-in being shut down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

    /**
     * Gets the image for a path
     * 
     * @param strPath the path to the image
     * @return Image
     */
    public static Image getImage(String strPath) {
        // Fails with NullPointerException if called before start or after stop, unlike
        // getImageDescriptorFromFileName which returns null.
        return getDefault().createImage(strPath);
    }

    /**
     * Gets the image descriptor for a path
     * 
     * @param path the path to the image
     * @return ImageDescriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    /**
     * Gets the image descriptor for a path in this plug-in's bundle
     * 
     * @param strImage the path to the image
     * @return ImageDescriptor
     */
    public static ImageDescriptor getImageDescriptorFromFileName(String strImage) {
		Activator plugin = Activator.getDefault();
		if (plugin != null) {
			Bundle bundle = plugin.getBundle();
			// getEntry returns null when the path is not in this bundle, which leads to the null
			// return below.
			URL path = bundle.getEntry(strImage);
			if (path != null) {
				return ImageDescriptor.createFromURL(path);
			}
		}
		return null;
    }

    /**
	 * Logs the specified message and throwable to the log
	 * 
	 * @param message the message
	 * @param ex the throwable to be logged
	 */
	public static void logError(String message, Throwable ex) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, ex));
	}
		
	/**
	 * Writes message to the Eclipse log, if initialized. 
	 */
	private static void log(IStatus status) {
		// Logging before start or after stop is silently dropped instead of failing.
		if(plugin != null) {
			plugin.getLog().log(status);			
		}
	}

    /**
     * Creates an image for the path
     * 
     * @param strPath the path to the image
     * @return Image
     */
    private Image createImage(String strPath) {
        ImageRegistry registry = getImageRegistry();
        // The registry owns and disposes cached images, so callers must not dispose the returned
        // image.
        Image image = registry.get(strPath);
        if (image == null) {
	        ImageDescriptor descriptor = getImageDescriptor(strPath);
			if (descriptor != null) {
				// A descriptor whose file is missing may still yield an image, which is then
				// cached under this path.
				image = descriptor.createImage();
				registry.put(strPath, image);
			}
        }
        return image;
    }
}
