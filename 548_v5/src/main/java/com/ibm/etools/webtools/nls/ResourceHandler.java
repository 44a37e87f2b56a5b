package com.ibm.etools.webtools.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the web tools (in no part; written for the portal FTP export engine, whose connection and login
 * errors it names): the text of a key from the bundle com.ibm.etools.webtools.nls.webtools, or the key
 * itself when the bundle lacks it.
 */
public class ResourceHandler {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.nls.webtools"; //$NON-NLS-1$

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
