/*
 * Looks up this package's strings in a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, for example !foo!, instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
