/*
 * Looks up localized strings for this package from its messages resource bundle, and returns the
 * key wrapped in exclamation marks when it is absent.
 */
package com.ibm.etools.jve.internal.datasources.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class InternalDatasourcesCoreMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.jve.internal.datasources.core.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private InternalDatasourcesCoreMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "X" returns "!X!", so an unresolved string shows up visibly instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
