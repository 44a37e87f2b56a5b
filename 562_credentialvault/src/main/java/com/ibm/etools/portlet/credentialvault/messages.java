/*
 * Serves localized strings from one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.etools.portlet.credentialvault;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.credentialvault.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE= ResourceBundle.getBundle(BUNDLE_NAME);

	private messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it comes back wrapped in exclamation marks, so key "x"
			// returns "!x!".
			return '!' + key + '!';
		}
	}
}
