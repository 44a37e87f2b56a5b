/*
 * Looks up localized strings by key in one resource bundle, which is loaded once when the class
 * initializes.
 */
package com.ibm.etools.wdz.uml.l10n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {
	private static final String BUNDLE_NAME = "com.ibm.etools.wdz.uml.l10n.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private ResourceManager() {
		// no instances
	}

	public static String getString(String name) {
		try {
			return RESOURCE_BUNDLE.getString(name);
		} catch (MissingResourceException missingResourceException) {
			// A missing key comes back wrapped in exclamation marks, so "title" gives "!title!",
			// instead of throwing.
			return '!' + name + '!';
		}
	}
}
