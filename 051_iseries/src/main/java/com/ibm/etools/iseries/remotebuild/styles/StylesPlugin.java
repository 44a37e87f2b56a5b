package com.ibm.etools.iseries.remotebuild.styles;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class provides special handling of styles plugin
 * activities.
 */

public class StylesPlugin extends AbstractUIPlugin {
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved.";

	/**
	 * The singleton instance of the plugin
	 */
	private static StylesPlugin singleton;

	/**
	 * Return the only instance of the StylesPlugin
	 * plugin defined for this resource.
	 */
	public static StylesPlugin getDefault() {
		return singleton;
	}

	/**
	 * The constructor for the StylesPlugin.
	 */
	public StylesPlugin() {
		// The instance is kept in a static field so getDefault returns the framework-created
		// plugin.
		singleton = this;
	}
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Images and messages are loaded only after the superclass start, when the bundle is
		// available.
		initializeImages();
		initializeMessages();
	}
	
	public ImageDescriptor getImageDescriptor(String imageName) {
		return (ImageDescriptor) imageDescriptors.get(imageName);
		
	}

	/**
	 * The list is empty, so initializeImages registers nothing and getImageDescriptor returns null
	 * for every name.
	 */
	private static final String imageNames[] = {
	};

	private Hashtable imageDescriptors = new Hashtable(20);

	private void initializeImages() {
		URL baseURL = getBundle().getEntry("/");
		for (int i = 0; i < imageNames.length; i++) {
			createImageDescriptor(baseURL, imageNames[i]);
		}
	}

	private void createImageDescriptor(URL baseURL, String id) {
		try {
			URL url = new URL(baseURL, id);
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			imageDescriptors.put(id, desc);
		} catch (MalformedURLException e) {
			// ignore
		}
	}

	private void initializeMessages() {
		Message.loadResourceBundle();
	}	
}
