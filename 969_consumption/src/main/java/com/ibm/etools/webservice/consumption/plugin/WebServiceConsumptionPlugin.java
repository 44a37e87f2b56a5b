package com.ibm.etools.webservice.consumption.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The web service consumption plug-in (com.ibm.etools.webservice.consumption): its messages, read
 * from the plug-in's plugin.properties, and its compatibility context. Outside the platform the
 * messages come from the same file on the class path.
 */
public class WebServiceConsumptionPlugin extends Plugin {

	public static final String ID = "com.ibm.etools.webservice.consumption";

	private static WebServiceConsumptionPlugin instance_;

	private ResourceBundle resourceBundle_;
	private CompatibilityContext compatibilityContext_;

	public WebServiceConsumptionPlugin() {
		super();
		instance_ = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance_ = this;
	}

	/**
	 * The running plug-in; outside the platform, an instance made on first use.
	 */
	public static synchronized WebServiceConsumptionPlugin getInstance() {
		if (instance_ == null)
			new WebServiceConsumptionPlugin();
		return instance_;
	}

	/**
	 * The message of the key, which may start with '%'; the key itself if the plug-in has no such
	 * message.
	 */
	public static String getMessage(String key) {
		String k = key.startsWith("%") ? key.substring(1) : key;
		ResourceBundle bundle = getInstance().getResourceBundle();
		if (bundle != null) {
			try {
				return bundle.getString(k);
			}
			catch (MissingResourceException e) {
				// the key stands for itself
			}
		}
		return k;
	}

	/**
	 * The message of the key with its {0}, {1}... filled from the arguments.
	 */
	public static String getMessage(String key, Object[] args) {
		return MessageFormat.format(getMessage(key), args);
	}

	public synchronized ResourceBundle getResourceBundle() {
		if (resourceBundle_ == null) {
			try (InputStream in = WebServiceConsumptionPlugin.class.getResourceAsStream("/plugin.properties")) {
				if (in != null)
					resourceBundle_ = new PropertyResourceBundle(in);
			}
			catch (IOException e) {
				Log.write(this, "getResourceBundle", 4, e);
			}
		}
		return resourceBundle_;
	}

	/**
	 * Stands for the plug-in's descriptor of the 2.x runtime, which handed out the plug-in's
	 * resource bundle.
	 */
	public Descriptor getDescriptor() {
		return new Descriptor();
	}

	public CompatibilityContext getCompatibilityContext() {
		if (compatibilityContext_ == null)
			compatibilityContext_ = new CompatibilityContext();
		return compatibilityContext_;
	}

	public class Descriptor {
		public ResourceBundle getResourceBundle() {
			return WebServiceConsumptionPlugin.this.getResourceBundle();
		}
	}

	/**
	 * Whether code is generated as version 4 of the tools did (the V4 mapping style: namespaces
	 * from bean names, qualified type names). Off by default.
	 */
	public static class CompatibilityContext {

		private boolean v4MappingStyle_;

		public boolean isV4MappingStyle() {
			return v4MappingStyle_;
		}

		public void setV4MappingStyle(boolean value) {
			v4MappingStyle_ = value;
		}
	}
}
