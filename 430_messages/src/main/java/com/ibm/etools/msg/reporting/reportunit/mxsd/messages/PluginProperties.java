package com.ibm.etools.msg.reporting.reportunit.mxsd.messages;

import com.ibm.etools.msg.reporting.reportunit.mxsd.BOPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives access to the translatable strings in the plugin's resource bundle.
 */
public class PluginProperties {
	static final String COPYRIGHT = "Northwind Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Northwind Labs 2009, 2011."; //$NON-NLS-1$

	/**
	 * Read once when the class is first initialised; if no bundle is available it stays null, and
	 * every lookup then falls back to the '!key!' form.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = BOPlugin.getDefault()
			.getResourceBundle();

	/**
	 * Only static lookups are offered, so no instances are made.
	 */
	private PluginProperties() {
	}

	/**
	 * Returns the string from the plugin's resource bundle, or '!key!' if
	 * there is no resource bundle or no corresponding value for 'key' in it.
	 * 
	 * @param key
	 *            value for which we want to obtain a string.
	 * @return String corresponding to the passed key from the plugin's
	 *         resource bundle or '!key!' if there is no corresponding entry
	 *         available in the resource bundle.
	 */
	public static String getString(String key) {
		// Preset to the fallback so a missing bundle or a missing key both return it; a null key
		// yields "!null!" only when the bundle is null.
		String result = "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
		try {
			if (RESOURCE_BUNDLE != null) {
				result = RESOURCE_BUNDLE.getString(key);
			}
		} catch (MissingResourceException e) {
		}
		return result;
	}
}
