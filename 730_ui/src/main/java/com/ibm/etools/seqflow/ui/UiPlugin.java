package com.ibm.etools.seqflow.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UiPlugin extends AbstractUIPlugin {

	public static final String copyright = Copyright.COPYRIGHT;

	//The shared instance.
	private static UiPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * The constructor.
	 */
	public UiPlugin() {
		super();
		plugin = this;
		try {
			// The bundle is loaded by base name from the classpath, not through the plugin
			// descriptor.
			resourceBundle =
				ResourceBundle.getBundle(
					"com.ibm.etools.seqflow.ui.UiPluginResources");
		} catch (MissingResourceException x) {
			// Unlike the other plugin class, a missing bundle stays null and is never retried.
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext bundle) throws Exception {
	    super.start(bundle);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext bundle) throws Exception {
	    super.stop(bundle);
	}

	/**
	 * Returns the shared instance.
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}

	/**
	 * Convenience method to get resourcebundle string from plugin
	 * properties file.
	 */
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before a UiPlugin has been constructed.
		ResourceBundle bundle = UiPlugin.getDefault().getResourceBundle();
		try {
			return (bundle != null)
				? bundle.getString(key)
				: key;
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
