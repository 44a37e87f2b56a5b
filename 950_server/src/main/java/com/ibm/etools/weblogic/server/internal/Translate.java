package com.ibm.etools.weblogic.server.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Translate {

	/**
	 * The bundle shares this class's fully qualified name, so the properties file must sit beside
	 * the class.
	 */
	public static final String BUNDLE_NAME = Translate.class.getName();

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Not instantiable.
	 */
	private Translate() {
		// no-arg constructor
	}

	/**
	 * @param key
	 * @return String
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields "!key!" instead of throwing, making untranslated text visible
			// in the UI.
			return new StringBuffer().append('!').append(key).append('!').toString();
		}
	}

	/**
	 * Gets a string from the resource bundle and formats (MessageFormat) it with the given value.
	 */
	public static String getString(String key, Object val) {
		return getString(key, new Object[] { val });
	}

	/**
	 * Gets a string from the resource bundle and format (MessageFormat) it with the given values.
	 */
	public static String getString(String key, Object[] array) {
		// A missing key still formats, producing "!key!" with no substitution.
		return MessageFormat.format(getString(key), array);
	}
}
