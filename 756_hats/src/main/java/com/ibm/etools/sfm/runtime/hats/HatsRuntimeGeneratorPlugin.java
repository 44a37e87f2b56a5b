package com.ibm.etools.sfm.runtime.hats;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class HatsRuntimeGeneratorPlugin extends AbstractUIPlugin {
	public final static String copyright = 
      "Licensed Materials - Property of Northwind "
      + "AIMCSFM00 "
      + "(C) Copyright Northwind Ltd. 2005 All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Northwind Ltd.";

	//The shared instance.
	private static HatsRuntimeGeneratorPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public HatsRuntimeGeneratorPlugin() {
		super();
		// Stored before the bundle lookup so getDefault works as soon as construction begins.
		plugin = this;
		try {
			resourceBundle = 
				ResourceBundle.getBundle(
					"com.ibm.etools.sfm.runtime.hats.hatsruntimegenerator");
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated; getResourceString then returns keys unchanged.
			resourceBundle = null;
			x.printStackTrace();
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
	public void stop(BundleContext context) throws Exception	{
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static HatsRuntimeGeneratorPlugin getDefault()	{
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key)	{		
		// Assumes the plugin was constructed; getDefault is null before that.
		ResourceBundle bundle = HatsRuntimeGeneratorPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle()	{
		return resourceBundle;
	}
}
