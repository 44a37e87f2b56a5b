package com.ibm.etools.sfm.sfpi.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The SF model plugin.
 * 
 */
public class Activator extends AbstractUIPlugin {

	public static final String copyright =
		"Licensed Materials - Property of Sample Vendor "
			+ "AIMCSFM00 (C) Copyright Sample Vendor 2007 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	private static Activator plugin;
	private ResourceBundle resourceBundle;
	
	
	/**
	 * Creates a new instance of <code>Activator</code>.
	 */
	public Activator() {
		super();
		// The static instance is set as soon as the framework constructs the plugin, so
		// getDefault() works before start() runs.
		plugin = this;
	}
	
	
	/*
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(final BundleContext context) throws Exception {
		
		super.start(context);
		
		try {
			// A missing bundle is not fatal; getString then falls back to returning the key
			// itself.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.sfm.sfpi.internal.sfpimessages"); //$NON-NLS-1$
		}
		catch (MissingResourceException ex) {
			resourceBundle = null;
		}
		
	}

	
	/*
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(final BundleContext context) throws Exception {
		super.stop(context);
		// Cleared on stop, so getDefault() returns null afterwards and the static getString
		// methods would fail with a NullPointerException.
		plugin = null;
		resourceBundle = null;
	}

	
	/**
	 * Gets the resourceBundle associated with this plugin.
	 * 
	 * @return the resourceBundle or <code>null</code> if the resource bundle is not available.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	
	/**
	 * Gets the default Activator instance.
	 * 
	 * @return the default Activator instance.
	 */
	public static com.ibm.etools.sfm.sfpi.internal.Activator getDefault() {
		return plugin;
	}
	
	
	/**
	 * Resolves a path inside this plugin's bundle into an image descriptor.
	 */
	public static ImageDescriptor getImageDescriptor(final String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.sfm.sfpi", path);
	}

	
	public static String getString(final String key) {
		
		final ResourceBundle bundle = getDefault().getResourceBundle();
		
		try {
			// With no bundle loaded, the key is returned unchanged, so callers always get a
			// non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		}
		catch (MissingResourceException ex) {
			return key; // Return the key which can at least partly describe the string.
		}
		
	}

	
	public static String getString(final String key, final Object rep1) {
		final Object[] reps = new Object[] { rep1 };
		return (getString(key, reps));
	}


	public static String getString(final String key, final Object rep1, final Object rep2) {
		final Object[] reps = new Object[] { rep1, rep2 };
		return (getString(key, reps));
	}


	/**
	 * The looked-up text is a MessageFormat pattern; for example "Saved {0}" with reps {"a.mxsd"}
	 * gives "Saved a.mxsd". When the key is missing, the key itself is used as the pattern.
	 */
	public static String getString(final String key, final Object[] reps) {
		final MessageFormat text = new MessageFormat(getString(key));
		return text.format(reps);
	}

}
