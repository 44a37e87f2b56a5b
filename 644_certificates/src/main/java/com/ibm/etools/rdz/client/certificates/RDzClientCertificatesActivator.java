package com.ibm.etools.rdz.client.certificates;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class RDzClientCertificatesActivator extends AbstractUIPlugin {
	
	private static final String copyright =
	    "Rational Developer for System z\n" + //$NON-NLS-1$
	    "Client Certificates\n" + //$NON-NLS-1$
	    "Version:  " + "7.5.1" + "\n" + //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
	    "Copyright Sample Vendor 2006, 2008" + " " + "." + " " +  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
	    "All rights reserved." + "\n"; //$NON-NLS-1$  //$NON-NLS-2$

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.rdz.client.certificates"; //$NON-NLS-1$

	// The shared instance
	private static RDzClientCertificatesActivator plugin;

	// the following fields are for the preference store
	// -------------------------------------------------
	private ScopedPreferenceStore preferenceStore;
	
	
	// the plug-in's resource bundle
	// --------------------------------------------------------------------------
	private ResourceBundle resourceBundle;
	
	
	/**
	 * The constructor
	 */
	public RDzClientCertificatesActivator() {
		// Assigned before the bundle lookup so that the catch block's getDefault() call returns
		// this instance rather than null.
		plugin = this;
		
		// initialize the resource bundle
		try {
			// Looks up plugin.properties under the plug-in ID package, e.g.
			// "com.ibm.etools.rdz.client.certificates.plugin".
			resourceBundle = ResourceBundle.getBundle(PLUGIN_ID + '.' + "plugin"); //$NON-NLS-1$
			        //plugin.properties
		} catch (MissingResourceException x) {
			// A null bundle makes getResourceString return the key itself, so callers still
			// receive readable text.
			resourceBundle = null;
			RDzClientCertificatesActivator.getDefault().getLog().log(
	    			new Status(IStatus.ERROR,
	    					PLUGIN_ID,
	    					0,
	    					"Failed to load resource bundle: " + PLUGIN_ID + '.' + "plugin",  //$NON-NLS-1$//$NON-NLS-2$      //$NON-NLS-1$
	    					 x
	    					));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Reassigned after super.start so the shared instance is this one even if another instance
		// was constructed in between.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop so callers of getDefault see null once shutdown begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static RDzClientCertificatesActivator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// This method formats a resource string with the specified parameters.
	/////////////////////////////////////////////////////////////////////////
	public static String getResourceString(String key, Object[] arguments) {
		// Formats the looked-up pattern with MessageFormat. When the key is missing, the key
		// itself is used as the pattern, so any {0} in the key is still substituted.
		String text = ""; //$NON-NLS-1$
		String pattern = getResourceString(key);
		text = MessageFormat.format(pattern, arguments);;
		return text;
	}

	/**
	 * This method returns a string from the plug-in's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Requires the plug-in to have been constructed; getDefault() returns null after stop.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			// Never throws for an unknown key; the key is returned both when no bundle loaded and
			// when the key is absent.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	

	/**
	 * Returns the plugin's resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	

	// Static access method
	public static String getPluginId() {
		// Reads the ID from the bundle manifest rather than PLUGIN_ID; plugin must be non-null,
		// i.e. between construction and stop.
		return plugin.getBundle().getSymbolicName();
	}

	
	// the following methods are for the preference store
	// --------------------------------------------------------------------------
	public IPreferenceStore getPreferenceStore() {
		// Created lazily on first use and cached, so every caller shares one instance-scope store
		// keyed by the bundle's symbolic name.
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(new InstanceScope(), getBundle().getSymbolicName());
		}
		return preferenceStore;
	}
	
	/**
	 * Logs through the shared instance, so it works only while the plug-in is active. The status
	 * plug-in ID here carries a ".plugin" suffix, unlike PLUGIN_ID.
	 */
	static public void log(String msg, int severity, Throwable exception) {
		IStatus status = new Status(severity, "com.ibm.etools.rdz.client.certificates.plugin", IStatus.OK, msg, exception); //$NON-NLS-1$
		getDefault().getLog().log(status);
	}
	
}
