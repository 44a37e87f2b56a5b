/*
 * Looks up a string by key in the plugin's resource bundle, which is fetched once when the class
 * initializes. It falls back to the key wrapped in '!' when the bundle is null or lacks the key.
 */
package com.ibm.etools.msg.reporting.reportunit.mxsd.messages;

import com.ibm.etools.msg.reporting.reportunit.mxsd.BOPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Retrieves strings from the resource bundle of the plugin.
 * 
 */
public class PluginProperties {
	static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp. 2008."; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = BOPlugin.getDefault().getResourceBundle();

	private PluginProperties() {
		// prevent instantiation
	}

	public static String getString(String key) {

		// This is the fallback result; for example, the key "title" gives "!title!".
		String result = new StringBuilder(String.valueOf('!')).append(key).append('!').toString();
		try {
			if (RESOURCE_BUNDLE != null) {
				result = RESOURCE_BUNDLE.getString(key);
			}
		} catch (MissingResourceException e) {
			// no need to be vocal
		}
		return result;
	}
}
