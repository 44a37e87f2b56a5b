/*
 * Resolves localized strings for the wizard package from a bundle loaded once, when the class
 * initializes.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private final static String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.messages"; //$NON-NLS-1$
	private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		// prevent instantiation
	}

	/**
	 * Get the localized string.
	 * 
	 * @param key
	 *            The key
	 * @return String
	 */
	public static String getString(String key) {

		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks instead of throwing; for
			// example "x" becomes "!x!".
			return '!' + key + '!';
		}
	}


}
