package com.ibm.etools.portal.serverattach.v5.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME =
		"com.ibm.etools.portal.serverattach.v5.internal.messages";

	/**
	 * Loaded when the class initialises; a missing bundle makes that initialisation fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {		
	}

	/**
	 * Returns the string from the resource bundle using the specified key,
	 * or the key enclosed in '!' if it is missing.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back as, for example, "!title!" instead of throwing.
			return '!' + key + '!';
		}
	}
}
