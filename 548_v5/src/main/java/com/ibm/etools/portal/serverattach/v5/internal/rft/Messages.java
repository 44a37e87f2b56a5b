/*
 * Reads localized strings for this package from a bundle loaded at class initialization; an absent
 * key is returned between exclamation marks instead of raising.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.internal.rft.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		//do not instantiate
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
