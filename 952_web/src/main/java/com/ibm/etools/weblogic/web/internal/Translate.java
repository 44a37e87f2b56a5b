/*
 * Looks up localized strings in a resource bundle named after this class's own fully qualified
 * name, optionally filling placeholders with MessageFormat.
 */
package com.ibm.etools.weblogic.web.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Translate {

	static Class translateClass;
	/**
	 * During class initialization translateClass is still null, so initiateClass runs and the
	 * bundle base name becomes com.ibm.etools.weblogic.web.internal.Translate.
	 */
	public static final String BUNDLE_NAME =
			(translateClass != null) ?
				translateClass.getName() :
				(translateClass = initiateClass()).getName();
	private static final ResourceBundle RESOURCE_BUNDLE =	
			ResourceBundle.getBundle(BUNDLE_NAME);

	static Class initiateClass() {
		try {
			return Class.forName("com.ibm.etools.weblogic.web.internal.Translate");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private Translate() {
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not fail; it comes back wrapped in exclamation marks, e.g. key
			// foo gives !foo!.
			return new StringBuffer(String.valueOf('!')).append(key).append('!').toString();
		}
	}

	public static String getString(String key, Object val) {
		return getString(key, new Object[] {val});
    }
	
	public static String getString(String key, Object[] array) {
		// The pattern comes from the single-key lookup, so a missing key is formatted as the text
		// !key!.
		return MessageFormat.format(getString(key), array);
	}
	
}
