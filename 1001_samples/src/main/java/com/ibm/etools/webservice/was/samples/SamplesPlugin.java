package com.ibm.etools.webservice.was.samples;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the WebSphere web service samples: the shared instance and the samples' strings,
 * from com/ibm/etools/webservice/was/samples/samples.properties (a missing key gives the key itself).
 */
public class SamplesPlugin extends AbstractUIPlugin {

	private static final String BUNDLE_NAME = "com.ibm.etools.webservice.was.samples.samples"; //$NON-NLS-1$

	private static SamplesPlugin plugin;

	public SamplesPlugin() {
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
