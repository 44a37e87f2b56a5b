/*
 * Looks up user-visible strings in one resource bundle, loaded once when the class initializes; a
 * key the bundle lacks yields a marked string instead of an exception.
 */
package com.ibm.etools.portal.server.ui.v61.internal.rft;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.v61.internal.rft.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "abc" comes back as "!abc!".
			return '!' + key + '!';
		}
	}

}
