package com.ibm.etools.weblogic.web;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provide access to message keys for this plugin.
 *
 */
public class WebMessages {
	private static final String BUNDLE_NAME = "com.ibm.etools.weblogic.web.plugin";//$NON-NLS-1$

	/**
	 * The bundle is loaded once when the class is initialized; a missing bundle fails class
	 * loading rather than any single lookup.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Should not have to instantiate this class
	 */
	private WebMessages() {
	}
   
	/**
	 * Return the message to which the given key is resolved.
	 * 
	 * @param key The key for which we want the message.
	 * 
	 * @return The message for the key; otherwise, !key!
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key yields the key wrapped in '!', so an unresolved message shows up
			// visibly instead of throwing.
			return '!' + key + '!';
		}
	}
}
