package com.ibm.etools.lmc.server.ui.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The LMC Server Adapter plugin class.
 */
public class LMCServerUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.lmc.server.ui"; //$NON-NLS-1$
	
	// The shared instance.
	private static LMCServerUIPlugin plugin;

	private static ResourceBundle resourceStrs = null;

	/**
	 * The constructor.
	 */
	public LMCServerUIPlugin() {
		super();
	}

	/**
	 * Stores the shared instance and loads the resource strings of this
	 * bundle.
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
		// Set after super.start so getDefault never returns a plugin that has not finished
		// starting.
		plugin = this;
		// Loaded once per start; until then getResourceStr returns keys unchanged.
		resourceStrs = Platform.getResourceBundle(getBundle());
	}

	/**
	 * Required method for the Eclipse plugin class.
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		// Cleared before super.stop so callers stop getting the instance while it shuts down.
		plugin = null;
		super.stop(bundleContext);
	}

	/**
	 * Return the shared LMCServerUIPlugin instance.
	 */
	public static LMCServerUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Get a resource string with a given key.
	 * 
	 * @param curKey the key of resource string needed to get
	 * @return the resource string, or the key itself if none is found
	 */
	public static String getResourceStr(String curKey) {
		// Defaults to the key, so a null bundle, null key or missing entry all yield the key
		// itself, e.g. "L-TestConnection".
		String valueStr = curKey;
		if (getResourceStrs() != null && curKey != null) {
			try {
				valueStr = getResourceStrs().getString(curKey);
			} catch (MissingResourceException e) {
				// fall back to the key
			}
		}

		return valueStr;
	}

	/**
	 * The method is to get the resource strings of this bundle.
	 * 
	 * @return The ResourceBundle of strings in this bundle.
	 */
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}
}
