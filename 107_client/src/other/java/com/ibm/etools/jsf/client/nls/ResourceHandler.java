package com.ibm.etools.jsf.client.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Utility class providing easy access to localizable resource attributes in a
 * ResourceBundle file identified by BUNDLE_NAME. 
 */
public class ResourceHandler {
	private static final String BUNDLE_NAME = "JsfClientTools"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private ResourceHandler() {}
	
	/**
	 * A missing key returns the key wrapped in '!' characters instead of throwing, so untranslated
	 * strings stay visible in the UI.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch(MissingResourceException ex) {
			return '!' + key + '!';
		}
	}
	
	/**
	 * If the pattern cannot be formatted, the unformatted string is returned.
	 */
	public static String getString(String key, Object[] values) {
		try {
			return MessageFormat.format(getString(key), values);
		} catch(IllegalArgumentException iae) {
			return getString(key);
		}
	}
}
