/*
 * Looks up the user-visible wizard strings by key in one resource bundle that is loaded once, when
 * the class is initialised.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A key missing from the bundle gives the key wrapped in exclamation marks, so "X"
			// becomes "!X!", instead of an exception.
			return '!' + key + '!';
		}
	}
}
