package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NLS {
	private static final String BUNDLE_NAME = "NLS"; //$NON-NLS-1$

	private static ResourceBundle RESOURCE_BUNDLE = null;

	/**
	 * Returns the string representing the named property. The string is looked
	 * up in the resource bundle named <code>NLS</code>.
	 * 
	 * @param key
	 *          the name of the property to get
	 * @return the string
	 */
	public static String getString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in "!", other failures wrap it in "!!", so the
			// caller always gets a visible string.
			return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
			return "!!" + key + "!!"; //$NON-NLS-2$ //$NON-NLS-1$
		}
	}

	/**
	 * Returns the string representing the named property. The string is looked
	 * up in the resource bundle named <code>NLS</code>.
	 * If no translation can be found for this string, an empty string is returned
	 * instead of an error string.
	 * 
	 * @see getString(key) for a function that returns an error string when a
	 *      translation can't be found.
	 * 
	 * @param key
	 *          the name of the property to get
	 * @return the string
	 */
	public static String getTentativeString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			return ""; //$NON-NLS-1$
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}
	}

	public static String getFormattedString(String key, Object arg) {

	    String result = null;
		try {
			result = getBundle().getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
		}
		
	    // With no argument the pattern is returned unformatted, so quote characters in it are not
	    // processed by MessageFormat.
	    if (arg == null) {
	        return result;
	    } else {
		    return MessageFormat.format( result, arg);
	    }

	}

	public static String getFormattedString(String key, String[] args) {

	    String result = null;
		try {
			result = getBundle().getString(key);
		} catch (MissingResourceException e) {
			return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
		}
		
	    if (args == null) {
	        return result;
	    } else {
		    return MessageFormat.format( result, args  );
	    }

	}	
	
	/**
	 * Returns a reference to the resource bundle, or null if
	 * there's a problem.
	 * 
	 * @return the ResourceBundle
	 */
	private static ResourceBundle getBundle() {
		// The bundle loads lazily once; if loading fails it stays null and each later call
		// retries, and the resulting NullPointerException in callers is caught by getString and
		// getTentativeString but not by getFormattedString.
		if (RESOURCE_BUNDLE == null) {
			try {
				RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return RESOURCE_BUNDLE;
	}

}
