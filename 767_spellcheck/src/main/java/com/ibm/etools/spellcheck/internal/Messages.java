package com.ibm.etools.spellcheck.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Internationalized message utility.
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.spellcheck.SpellCheck";

	/**
	 * Loaded once when the class initializes, so a missing bundle makes the first use of Messages
	 * fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in '!', e.g. "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}
