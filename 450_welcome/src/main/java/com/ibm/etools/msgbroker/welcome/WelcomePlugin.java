/*
 * Plug-in activator that stores the instance the framework creates in a static field and loads an
 * optional resource bundle. The static string lookup reaches the bundle through that field, so it
 * depends on the constructor having run first.
 */
package com.ibm.etools.msgbroker.welcome;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WelcomePlugin extends AbstractUIPlugin {
	private static WelcomePlugin plugin;
	private ResourceBundle resourceBundle;

	/**
	 * The constructor
	 */
	public WelcomePlugin() {
		plugin = this;
		try {
			// If the bundle cannot be found, the field is left null rather than letting
			// construction fail.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.msgbroker.welcome.WelcomePluginResources"); //$NON-NLS-1$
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
	 * Returns the shared instance
	 */
	public static WelcomePlugin getDefault() {
		return plugin;
	}

	public static String getResourceString(String key) {
		ResourceBundle bundle = WelcomePlugin.getDefault().getResourceBundle();
		try {
			// Returns the key itself when there is no bundle or the key is absent, e.g. an unknown
			// key "x" yields "x".
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
}
