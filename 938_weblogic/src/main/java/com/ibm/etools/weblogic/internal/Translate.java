package com.ibm.etools.weblogic.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up messages in a properties bundle named after this class.
 */
public class Translate {
	
	public final static String BUNDLE_NAME = Translate.class.getName();
	
	/**
	 * The bundle loads when the class initializes. If it is missing, the first use fails with an
	 * initialization error, not the fallback below.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);
	
	private Translate() {}
	
	/**
	 * Translates a resource word for a given key.
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned wrapped in exclamation marks, such as "!foo!" for key
			// "foo", so untranslated text stands out.
			return '!' + key + '!';
		}
	}
	
	/**
	 * Translates a resource string for a given key 
	 * formatting it with the given substitutions.
	 * @param key
	 * @param obj
	 * @return
	 */
	public static String getString(String key, Object obj) {
		return getString(key, new Object[] { obj });
	}
	public static String getString(String key, Object[] obj) {
		// The formatting also applies to the "!key!" fallback.
		return MessageFormat.format(getString(key), obj);
	}
}
