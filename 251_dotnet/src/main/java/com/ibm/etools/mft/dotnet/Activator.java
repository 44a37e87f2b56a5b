package com.ibm.etools.mft.dotnet;

import com.ibm.etools.mft.util.MFTImageRegistry;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.dotnet"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// The shared instance is published only after the superclass start completes, so
		// getDefault returns null until the plug-in is started.
		super.start(context);
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stop so callers see null rather than a plug-in that is
		// shutting down.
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
	 * Returns the image descriptor for the given location relative to the
	 * plug-in's icons folder, or <code>null</code> if the URL is malformed.
	 * 
	 * @param location
	 * @return the image descriptor
	 */
	public ImageDescriptor getImageDescriptor(String location) {
		URL url = null;
		try {
			// Locations are resolved against the bundle's icons folder; a location such as
			// "obj.gif" becomes icons/obj.gif in the bundle root.
			url = new URL(getBundle().getEntry("/"), "icons/"); //$NON-NLS-1$ //$NON-NLS-2$
			final URL imageUrl = new URL(url, location);
			return ImageDescriptor.createFromURL(imageUrl);
		}
		catch (MalformedURLException e) {
			String errorMsg = PLUGIN_ID + ": Unable to load icon " + location + "."; //$NON-NLS-1$ //$NON-NLS-2$
			// A malformed URL is logged with status code 4 and the caller receives null, so
			// callers must handle a missing descriptor.
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 4, errorMsg, e));
			return null;
		}
	}
	
	/**
	 * Returns the image for the given descriptor, retrieved from the 
	 * {@link MFTImageRegistry}.
	 * 
	 * @param imgDescriptor
	 * @return the image
	 */
	public Image getImage(ImageDescriptor imgDescriptor) {
		// Images come from the shared registry, so callers must not dispose the returned image
		// themselves.
		return MFTImageRegistry.getInstance().get(imgDescriptor);
	}
	
}
