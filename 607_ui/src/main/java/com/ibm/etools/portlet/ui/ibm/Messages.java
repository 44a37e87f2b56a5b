/*
 * Looks up localized UI strings by key in one resource bundle, loaded once when the class is
 * initialized.
 */
package com.ibm.etools.portlet.ui.ibm;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.ui.ibm.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw. It comes back wrapped in exclamation marks, e.g. "foo"
			// gives "!foo!", so the gap is visible in the UI.
			return '!' + key + '!';
		}
	}
}
