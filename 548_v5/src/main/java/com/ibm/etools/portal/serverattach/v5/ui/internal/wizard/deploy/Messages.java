/*
 * Looks up UI strings by key from a resource bundle loaded once when the class initializes; a key
 * missing from the bundle is returned marked instead of throwing.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}//Private

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e) {
			// A missing key such as PortalSettingsComposite.99 yields
			// "!PortalSettingsComposite.99!", so untranslated keys stay visible in the UI.
			return '!' + key + '!';
		}
	}

}
