/*
 * Looks up strings by key in a properties bundle loaded once when the class initializes.
 */
package com.ibm.etools.portal.server.tools.common.operations;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WTPCommonPlugin {

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.operations.wtp_common"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private WTPCommonPlugin() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// For a missing key, returns the key wrapped in "!", for example "!title!", instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
