package com.ibm.etools.websphere.runtime.core.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The WebSphere runtime plug-in: classpath containers for projects targeted to a WebSphere
 * runtime. Its labels come from plugin.properties.
 */
public class WASRuntimePlugin extends Plugin {
	public static final String PLUGIN_ID = "com.ibm.etools.websphere.runtime.core";

	private static WASRuntimePlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static WASRuntimePlugin getDefault() {
		return plugin;
	}

	/**
	 * The translated string for a "%key" of plugin.properties; the key (without "%") when it is
	 * missing.
	 */
	public static String getResource(String key) {
		if (plugin != null)
			return Platform.getResourceString(plugin.getBundle(), key);
		String k = key.startsWith("%") ? key.substring(1) : key;
		try {
			return ResourceBundle.getBundle("plugin", java.util.Locale.getDefault(), WASRuntimePlugin.class.getClassLoader()).getString(k);
		} catch (MissingResourceException e) {
			return k;
		}
	}
}
