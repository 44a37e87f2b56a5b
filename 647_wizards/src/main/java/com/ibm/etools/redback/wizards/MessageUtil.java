package com.ibm.etools.redback.wizards;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The wizard's strings, from the bundle com.ibm.etools.redback.wizards.messages; a missing key
 * gives the key between exclamation marks.
 */
public class MessageUtil {

	private static final String BUNDLE_NAME = "com.ibm.etools.redback.wizards.messages"; //$NON-NLS-1$

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MessageUtil() {
	}

	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
