package com.ibm.etools.jsf.extended;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides access to the plugin resource bundle.
 *
 */
public class ResourceHandler {
	/**
	 * Cached lazily by getString; stays null while the bundle cannot be found, so each later call
	 * tries the lookup again.
	 */
	private static ResourceBundle fgResourceBundle;

	/**
	 * Returns the bundle, or null if it can not be found.
	 */
	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.jsf.extended.jsfext");  //$NON-NLS-1$

		} catch (MissingResourceException x) {
			// Null tells callers to use their key-based fallback instead of failing.
			return null;
		}
	}
	/**
	 * Returns a String for the given key. If the resource bundle or
	 * key can not be retrieved, then a string constructed from the key is
	 * returned; it is delimited with <code>!!</code> characters.
	 */
	public static String getString(String key) {
	 	if(fgResourceBundle == null) {
	 		fgResourceBundle = ResourceHandler.getResourceBundle();
	 	}
		if ((fgResourceBundle ) != null) {
			try {
				return fgResourceBundle.getString(key);
			} 
			catch (MissingResourceException x) { /* SWALLOWED */ }
		}
		// A missing key such as "Foo" yields "!Foo!", which makes untranslated entries visible in
		// the UI.
		return "!" + key + "!";  //$NON-NLS-1$  //$NON-NLS-2$
	}	
	/**
	 * Returns a String for the given key, formatted with the given values.
	 * If the resource bundle or key can not be retrieved, then a string 
	 * constructed from the key is used; 
	 * it is delimited with <code>!!</code> characters.
	 * If formatting fails, the unformatted string is returned.
	 */
	public static String getString(String key, Object[] values) {
			String format = getString(key);
			try {
				// Values fill placeholders like {0}; a malformed pattern throws
				// IllegalArgumentException, which is caught.
				return MessageFormat.format(format, values);
			} 
			catch (IllegalArgumentException x) { /* SWALLOWED */ }
		// Repeats the lookup and returns the unformatted text, or the "!key!" fallback.
		return getString(key);
	}	
	/**
	 * Same as {@link ResourceHandler#getString(String) getString(String)};
	 * the values and searchBundle arguments are ignored.
	 * @see #getString(String,Object[])
	 */
	public static String getString(String key, Object[] values, int searchBundle) {
		// The values and searchBundle arguments are ignored, so no placeholders are substituted.
		return ResourceHandler.getString(key);
	}

}
