/*
 * Looks up localized strings by key from one resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.etools.unix.jazz.messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wrapper class for string messages
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.jazz.messages.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; for key "foo" this returns "!foo!".
			return '!' + key + '!';
		}
	}
}
