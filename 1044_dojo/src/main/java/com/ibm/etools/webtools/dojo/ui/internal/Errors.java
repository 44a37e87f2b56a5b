/*
 * Static lookup of error strings by key, from a resource bundle loaded once when the class is
 * initialized.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Errors {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.dojo.core.internal.errors"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Errors() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped rather than throwing, e.g. "foo" gives "!foo!".
			return '!' + key + '!';
		}
	}
}
