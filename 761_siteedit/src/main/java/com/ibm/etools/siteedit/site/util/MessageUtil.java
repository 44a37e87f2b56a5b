/*
 * Looks up editor strings from one resource bundle, loaded once at class initialisation, and fills
 * placeholders in them through MessageFormat.
 */
package com.ibm.etools.siteedit.site.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageUtil {

	private static final String RESOURCE_BUNDLE= "com.ibm.etools.siteedit.site.editor.messages";//$NON-NLS-1$

	private static ResourceBundle fgResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
	
	private MessageUtil() {
	}
	

	/**
	 * The args replace {0}, {1} and so on in the looked-up pattern; a missing key gives the marker
	 * text from getString instead.
	 */
	public static String format(String key, Object[] args) {
		return MessageFormat.format(getString(key), args); 
	}
	
	public static String getString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; the key comes back wrapped in exclamation marks, e.g.
			// "!title!", so the gap shows in the UI.
			return "!" + key + "!";//$NON-NLS-2$ //$NON-NLS-1$
		}
	}
}
