package com.ibm.etools.mft.pattern.dotnet.code;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Externalized texts of the .NET pattern code, looked up by key in the bundle's messages
 * properties.
 */
public final class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.dotnet.code.messages"; //$NON-NLS-1$

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// A missing key (or bundle) gives "!key!" instead of throwing, so the gap shows up in
			// the text.
			return '!' + key + '!';
		}
	}
}
