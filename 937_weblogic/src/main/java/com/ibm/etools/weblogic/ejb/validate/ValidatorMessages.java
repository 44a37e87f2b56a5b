/*
 * Looks up validator message strings in a resource bundle that is loaded once, when the class is
 * initialised. A missing key comes back wrapped in exclamation marks, and the second getString
 * fills in one argument with MessageFormat.
 */
package com.ibm.etools.weblogic.ejb.validate;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class used to get error messages for the Validator code.
 */

public class ValidatorMessages {

	public static final String BUNDLE_NAME = "com.ibm.etools.weblogic.ejb.validate.ValidatorMessages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ValidatorMessages() {
	}
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
	public static String getString(String key, Object arg) {
		try {
			return MessageFormat.format(getString(key), arg);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
