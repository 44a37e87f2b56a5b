package com.ibm.etools.webservice.consumption.ui.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The web service consumption UI plug-in (com.ibm.etools.webservice.consumption.ui): the messages of
 * its wizard pages, read from the plug-in's plugin.properties. Outside the platform the messages come
 * from the same file on the class path.
 */
public class WebServiceConsumptionUIPlugin extends AbstractUIPlugin {

	public static final String ID = "com.ibm.etools.webservice.consumption.ui";

	private static WebServiceConsumptionUIPlugin instance_;

	private ResourceBundle resourceBundle_;

	public WebServiceConsumptionUIPlugin() {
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
	public static synchronized WebServiceConsumptionUIPlugin getInstance() {
		if (instance_ == null)
			new WebServiceConsumptionUIPlugin();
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
			try (InputStream in = WebServiceConsumptionUIPlugin.class.getResourceAsStream("/plugin.properties")) {
				if (in != null)
					resourceBundle_ = new PropertyResourceBundle(in);
			}
			catch (IOException e) {
				Log.write(this, "getResourceBundle", 4, e);
			}
		}
		return resourceBundle_;
	}
}
