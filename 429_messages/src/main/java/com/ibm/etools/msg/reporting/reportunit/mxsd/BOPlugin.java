package com.ibm.etools.msg.reporting.reportunit.mxsd;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the message set (mxsd) report unit: the shared instance and the plug-in's
 * resource bundle (its plugin.properties), which PluginProperties reads its strings from.
 */
public class BOPlugin extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.msg.reporting.reportunit.mxsd"; //$NON-NLS-1$

	private static BOPlugin plugin;

	private ResourceBundle resourceBundle;

	public BOPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		resourceBundle = null;
		super.stop(context);
	}

	public static BOPlugin getDefault() {
		return plugin;
	}

	/**
	 * The plug-in's localized plugin.properties, or null when the bundle has none.
	 */
	public ResourceBundle getResourceBundle() {
		if (resourceBundle == null && getBundle() != null) {
			try {
				resourceBundle = Platform.getResourceBundle(getBundle());
			} catch (MissingResourceException e) {
				resourceBundle = null;
			}
		}
		return resourceBundle;
	}
}
