/*
 * Looks up localized strings for the import package from a resource bundle loaded once at class
 * initialization, and formats them with MessageFormat.
 */
package com.ibm.etools.portal.serverattach.v5.internal.importer;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.internal.importer.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back marked instead of throwing, e.g. key "A.1" yields "!A.1!".
			return '!' + key + '!';
		}
	}

    public static String format(String key, Object[] arguments) {
		// For a missing key the marked key becomes the pattern; it has no placeholders, so the
		// arguments are dropped.
		return MessageFormat.format(getString(key),arguments);
	}
}
