package com.ibm.etools.mft.builder.ui;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Static access to the builder UI's texts (symbol search page, results, scopes, quick fix), in com.ibm.etools.mft.builder.ui.builderui.properties. A missing key never throws: the key, or the
 * given default, comes back.
 */
public class BuilderUiMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.builder.ui.builderui"; //$NON-NLS-1$

	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME);

	private BuilderUiMessages() {
	}

	/** The string with the arguments inserted (MessageFormat), or the key if it is not found. */
	public static String format(String key, Object[] arguments) {
		try {
			return MessageFormat.format(bundle.getString(key), arguments);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getString(String key, String defaultMessage) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return defaultMessage;
		}
	}
}
