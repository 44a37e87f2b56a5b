package com.ibm.etools.webservice.uddi.registry.v51.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the private UDDI registry for WebSphere v5.1 test servers. Its messages come
 * from plugin.properties.
 */
public class WebServiceUDDIRegistryV51Plugin extends AbstractUIPlugin {
	public static final String ID = "com.ibm.etools.webservice.uddi.registry.v51"; //$NON-NLS-1$

	private static WebServiceUDDIRegistryV51Plugin instance;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static WebServiceUDDIRegistryV51Plugin getInstance() {
		return instance;
	}

	/** The message for a "%key" of plugin.properties; the key (without "%") when it is missing. */
	public static String getMessage(String key) {
		if (instance != null)
			return Platform.getResourceString(instance.getBundle(), key);
		String k = key.startsWith("%") ? key.substring(1) : key; //$NON-NLS-1$
		try {
			return ResourceBundle.getBundle("plugin", java.util.Locale.getDefault(), WebServiceUDDIRegistryV51Plugin.class.getClassLoader()).getString(k); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			return k;
		}
	}

	/** The message for a "%key" of plugin.properties with {0}, {1}... replaced by the arguments. */
	public static String getMessage(String key, Object[] args) {
		return java.text.MessageFormat.format(getMessage(key), args);
	}
}
