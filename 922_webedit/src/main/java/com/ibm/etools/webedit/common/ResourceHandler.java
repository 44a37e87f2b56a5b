/*
 * Looks up localized strings from one resource bundle, loaded on first lookup and cached in a
 * static field, and can format them with MessageFormat. A missing bundle or key never throws; the
 * key wrapped in exclamation marks is returned instead.
 */
package com.ibm.etools.webedit.common;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Convenience class that loads a particular ResourceBundle and provides some utility methods.
 */
public class ResourceHandler  {
	
	private static ResourceBundle fgResourceBundle;
	
	public static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("WebEditCommon"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			return null;
		}
	}

	public static String getString(String key, Object[] args, int l) {
		return getString(key);
	}

	public static String getString(String key, Object[] argumants) {
		try {
			// If MessageFormat rejects the pattern or arguments, the unformatted string is
			// returned.
			return MessageFormat.format(getString(key), argumants);
		} catch (IllegalArgumentException e) {
			// Something wrong with format parameter
			return getString(key);
		}
	}

	public static String getString(String key) {
		// While the bundle stays missing, the cache remains null and every call tries to load it
		// again.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}
		if (fgResourceBundle != null) {
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
			}
		} else {
			return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
		}
	}
}
