/*
 * Supplies localized strings for portal project creation, as static fields filled at class load
 * and as key lookups that return a marked key when the key is missing.
 */
package com.ibm.etools.portal.internal.project;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.project.messages";//$NON-NLS-1$
	public static String _UI_PortalFacetInstallDataModelProvider_1;
	public static String _UI_PortalFacetInstallDataModelProvider_2;
	public static String _UI_PortalFacetInstallDataModelProvider_3;
	public static String _UI_PortalFacetInstallDataModelProvider_4;
	/**
	 * NLS sets each public static String field to the bundle value whose key is the field's name,
	 * including the field declared last in the class.
	 */
	public static String _UI_PortalFacetInstallDataModelProvider_5;	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Returns the resource associated with the pased in key or "!" + key + "!"
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "abc" comes back as "!abc!", so the gap shows in the UI instead of an
			// exception being thrown.
			return '!' + key + '!';
		}
	}

	/**
	 * Returns the resource associated with the pased in key or "!" + key + "!"
	 */
	public static String getString(String key, Locale locale) {
		try {
			// The bundle is looked up on every call; a bundle missing for the locale takes the
			// same fallback.
			ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
			return rb.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
	public static String _UI_PortalFacetProjectCreationOperation_0;
}
