/*
 * Resolves display strings by key from one resource bundle, loaded once when the class
 * initializes; getString does not throw for a missing key.
 */
package com.ibm.etools.umlx.cobol.transform.frontend.transformationProvider;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.umlx.cobol.transform.frontend.transformationProvider.messages"; //$NON-NLS-1$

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
