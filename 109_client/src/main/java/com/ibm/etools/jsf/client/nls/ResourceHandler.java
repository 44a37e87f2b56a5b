package com.ibm.etools.jsf.client.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Externalized strings utility for this plugin.
 */
public class ResourceHandler {

	/**
	 * Base name of the bundle, resolved against the class path when this class loads.
	 */
	private static final String BUNDLE_NAME = "JsfClientExTools"; //$NON-NLS-1$

	/**
	 * Loaded once during class initialization; if the bundle is missing, getBundle throws and this
	 * class fails to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private ResourceHandler() {
	}

	/**
	 * Looks up the provided key in the bundle and if not found
	 * returns the key surrounded with '!'.
	 * 
	 * @return the resource string
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields "!key!", so a gap in the bundle shows up in the UI instead of
			// throwing.
			return new StringBuffer().append('!').append(key).append('!').toString();
		}
	}
	
	/**
	 * Gets a string from the resource bundle and formats it using 
	 * the argument.
	 * 
	 * @param key  the resource key
	 * @param args  an array of objects used to replace format items
	 */
	public static String getString(String key, Object[] args) {
		try {
			// A missing key still formats: the "!key!" placeholder is passed through
			// MessageFormat.
			return MessageFormat.format(getString(key), args);
		} catch (IllegalArgumentException ex) {
			// On a malformed pattern the unformatted text is returned with its placeholders left
			// in.
			return getString(key);
		}
		
	}
}
