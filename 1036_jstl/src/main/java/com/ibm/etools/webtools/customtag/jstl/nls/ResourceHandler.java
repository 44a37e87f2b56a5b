/*
 * Looks up localized text in the CustomtagJSTL resource bundle, which is cached in a static field
 * after the first successful load. Unresolved keys come back wrapped in exclamation marks, so
 * "foo" yields "!foo!" instead of an exception.
 */
package com.ibm.etools.webtools.customtag.jstl.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {

	private static ResourceBundle fgResourceBundle;

	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("CustomtagJSTL");
		} catch (MissingResourceException x) {
			return null;
		}
	}

	public static String getString(String key) {
		// A failed load leaves the field null, so the load is tried again on each later call.
		if (fgResourceBundle == null)
			fgResourceBundle = getResourceBundle();
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				return "!" + key + "!";//$NON-NLS-2$ //$NON-NLS-1$
			}
		} else {
			return "!" + key + "!";//$NON-NLS-2$ //$NON-NLS-1$
		}
	}

	public static String getString(String key, Object[] args) {
		String val;
		try
		{
			val = MessageFormat.format(getString(key), args);
		}
		catch (IllegalArgumentException e)
		{
			val = getString(key);
		}
		return val;
	}

	public static String getString(String key, Object[] args, int threshold) {
		return getString(key);
	}
}
