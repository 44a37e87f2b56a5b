package com.ibm.etools.ant.extras.common;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the Ant tasks, from messages.properties beside this class.
 */
public final class ResourceHandler {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.ibm.etools.ant.extras.common.messages"); //$NON-NLS-1$

	private ResourceHandler() {
	}

	/** The message of the key, or the key in ! marks when the bundle lacks it. */
	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/** The message of the key with {0}, {1}... replaced by the arguments. */
	public static String getString(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}
}
