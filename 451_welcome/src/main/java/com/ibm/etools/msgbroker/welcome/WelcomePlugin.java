package com.ibm.etools.msgbroker.welcome;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator holding the single shared instance and its optional resource bundle.
 */
public class WelcomePlugin extends AbstractUIPlugin {

	//The shared instance.
	private static WelcomePlugin plugin;

	private ResourceBundle resourceBundle;

	public WelcomePlugin() {
		super();

		// The static instance is set at construction, so getDefault returns null before the
		// framework creates this plugin.
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.msgbroker.welcome.WelcomePluginResources");
		} catch (MissingResourceException x) {
			// A null bundle makes getResourceString return keys unchanged.
			resourceBundle = null;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);

	}

	/**
	 * Returns the shared instance.
	 */
	public static WelcomePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin is constructed.
		ResourceBundle bundle = WelcomePlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

}
