package com.ibm.etools.webservice.samples;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the web service samples: the shared instance and the samples' strings, from
 * com/ibm/etools/webservice/samples/samples.properties (a missing key gives the key itself).
 */
public class SamplesPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webservice.samples"; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.ibm.etools.webservice.samples.samples"; //$NON-NLS-1$

	private static SamplesPlugin plugin;

	public SamplesPlugin() {
		super();
		plugin = this;
	}

	public static SamplesPlugin getDefault() {
		return plugin;
	}

	public static String getResourceString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
