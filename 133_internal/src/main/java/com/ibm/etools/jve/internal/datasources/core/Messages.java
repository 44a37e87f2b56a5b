/*
 * Looks up localized strings for this package from the same bundle as
 * InternalDatasourcesCoreMessages, returning "!key!" when a key is missing.
 */
package com.ibm.etools.jve.internal.datasources.core;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.jve.internal.datasources.core.messages"; //$NON-NLS-1$
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {	
		// Do not instantiate
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Unknown keys come back wrapped in exclamation marks, so a missing entry shows up in
			// the UI instead of failing.
			return '!' + key + '!';
		}
	}
}
