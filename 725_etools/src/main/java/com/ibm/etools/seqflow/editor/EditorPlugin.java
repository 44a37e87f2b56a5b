package com.ibm.etools.seqflow.editor;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class EditorPlugin extends AbstractUIPlugin {

	public static final String copyright = 
		"Licensed Materials - Property of Northwind " + //$NON-NLS-1$
		"AIMCSFM00 (C) Copyright Northwind Ltd. 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
		"with Northwind Ltd."; //$NON-NLS-1$

	/**
	 * Set by the constructor; getDefault returns null until the platform has created the plugin.
	 */
	private static EditorPlugin plugin;
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public EditorPlugin() {
		super();
		plugin = this;
		try {
			// A missing bundle is tolerated; getResourceString then returns keys unchanged.
			resourceBundle= ResourceBundle.getBundle("com.ibm.etools.seqflow.editor.EditorPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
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
	public static EditorPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Calls getDefault, so calling this before the plugin is constructed throws a
		// NullPointerException.
		ResourceBundle bundle= EditorPlugin.getDefault().getResourceBundle();
		try {
			// Returns the key itself when the bundle or the key is missing, so the caller always
			// gets a non-null string.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
