package com.ibm.etools.mft.connector.dbdiscovery.eclipse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// Copyright sub-statement
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * The plug-in id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.connector.dbdiscovery"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	
	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		// Holds a value only between start and stop; before start and after stop this returns
		// null, so callers running outside that window get nothing.
		return plugin;
	}

	
	// Maps file names (which resolve to image resources) to instantiated
	// images. This map exists so that once an image has been used once in
	// a session, the image is never created again. Up to one image may be
	// created for any particular file name that has been requested by this
	// plug-in. All images are disposed when this plug-in is unloaded at
	// the end of a session.
	private Map<String, Image> fNameToImageMap;


	/**
	 * Instantiates a new Activator
	 */
	public Activator() {
		super();
		
		// The map is created here and also in start, so getImage can use it whether or not start
		// has run.
		fNameToImageMap = new HashMap<String, Image>();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so getDefault only hands out an instance whose bundle is already
		// started.
		plugin = this;
		
		// Guard for an instance that is started again after stop; stop clears the map but does not
		// drop it, so this normally finds it non-null.
		if (fNameToImageMap == null) {
			fNameToImageMap = new HashMap<String, Image>();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// dispose of all images that we created
		if (fNameToImageMap != null
				&& fNameToImageMap.keySet() != null) {
			// Every image in the map was created by getImage, so this plug-in owns it and must
			// dispose it here. A null value is skipped because only non-null images are ever
			// stored.
			for (String key : fNameToImageMap.keySet()) {
				Image image = fNameToImageMap.get(key);
				if (image != null) {
					image.dispose();
				}
			}
			// Cleared after disposal so a later getImage creates a fresh image instead of
			// returning a disposed one.
			fNameToImageMap.clear();
		}

		// Cleared before super.stop, so getDefault returns null while the bundle shuts down.
		plugin = null;
		super.stop(context);
	}
	
	
	/**
	 * Resolves fileName against the bundle root, for example "icons/obj16/info_obj.gif" becomes
	 * that entry under the bundle. Returns null and logs the error when the URL cannot be built.
	 */
	public ImageDescriptor getImageDescriptor(String fileName) {
		try {
			// Goes through getDefault, so this fails with a NullPointerException when called
			// before start or after stop.
			URL installURL = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			URL url = new URL(installURL, fileName);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			logError(e);
			return null;
		}
	}
	
	
	/**
	 * Gets an image given its file name, where the file
	 * name should be relative to this plug-in's root directory. Automatically
	 * creates (once) the image to return based on the file name, but this image
	 * is never disposed (it is disposed when this plug-in is unloaded). For
	 * example, to get the image for plugin_root/icons/folder.gif, you would call
	 * getImage("icons/folder.gif").
	 * 
	 * @param fileName
	 *            the file name
	 * @return the image for the given file name or <code>null</code> if not
	 *         found.
	 */
	public Image getImage(String fileName) {
		// A cache hit returns the same Image object each time, so callers must not dispose it.
		Image image = fNameToImageMap.get(fileName);
		if (image == null) {
			// Image has never been requested before, lets create it
			ImageDescriptor id = getImageDescriptor(fileName);
			// When no descriptor could be built nothing is cached, so the next call with the same
			// name tries again.
			if (id != null) {
				image = id.createImage();
				// The image is cached under the exact string passed in, so two spellings of the
				// same path create two images.
				fNameToImageMap.put(fileName, image);
			}
		}
		return image;
	}
	
	
	/**
	 * log a throwable to the plug-in log
	 * 
	 * @param t
	 *            - throwable to log
	 */
	public void logError(Throwable t) {

		// Falls back from the localized message to the plain message and then to an empty string,
		// so Status always gets a non-null message.
		String message = ""; //$NON-NLS-1$
		if (t.getLocalizedMessage() != null) {
			message = t.getLocalizedMessage();
		} else if (t.getMessage() != null) {
			message = t.getMessage();
		}

		// The throwable is attached as well, so the log keeps its stack trace even when the
		// message is empty.
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message, t);

		getLog().log(status);
	}
	
}
