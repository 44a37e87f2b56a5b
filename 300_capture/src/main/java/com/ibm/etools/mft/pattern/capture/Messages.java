package com.ibm.etools.mft.pattern.capture;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the pattern capture pages and dialogs, looked up by key in messages.properties; a key
 * that is not there comes back as !key!.
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.capture.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
