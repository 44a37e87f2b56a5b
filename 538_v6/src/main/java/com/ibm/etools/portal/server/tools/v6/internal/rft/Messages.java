/*
 * Looks up localized strings by key from a resource bundle that is loaded once, when the class
 * initializes.
 */
package com.ibm.etools.portal.server.tools.v6.internal.rft;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v6.internal.rft.messages"; //$NON-NLS-1$
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw; it returns the key between exclamation marks, e.g.
			// "RFTEditorPart.0" becomes "!RFTEditorPart.0!".
			return '!' + key + '!';
		}
	}
	
}
