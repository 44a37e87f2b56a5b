/*
 * Holds the UI strings for the portal settings page as static fields, filled by Eclipse NLS from a
 * properties bundle. The static initializer runs when the class is loaded. It matches each public
 * static String field to the bundle key with the same name and assigns that key's text.
 */
package com.ibm.etools.portal.server.tools.common.ui;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the bundle: the messages.properties file (or a locale variant) in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.messages"; //$NON-NLS-1$
	/**
	 * Field names are the bundle keys. Renaming a field without renaming its key leaves the field
	 * holding an NLS placeholder for the missing message.
	 */
	public static String PortalSettingsComposite_0;
	public static String PortalSettingsComposite_1;
	public static String PortalSettingsComposite_2;
	public static String PortalSettingsComposite_3;
	public static String PortalSettingsComposite_4;
	public static String PortalSettingsComposite_5;
	public static String PortalSettingsComposite_6;
	public static String PortalSettingsComposite_7;
	public static String PortalSettingsComposite_8;
	public static String PortalSettingsComposite_9;
	public static String PortalSettingsComposite_10;
	public static String PortalSettingsComposite_11;
	public static String PortalSettingsComposite_12;
	public static String PortalSettingsComposite_13;
	public static String PortalSettingsComposite_14;
	public static String PortalSettingsComposite_15;
	public static String PortalSettingsComposite_16;
	public static String PortalSettingsComposite_17;
	public static String PortalSettingsComposite_18;
	public static String PortalSettingsComposite_19;
	public static String PortalSettingsComposite_20;
	public static String PortalSettingsComposite_21;
	public static String PortalSettingsComposite_22;
	public static String PortalSettingsComposite_23;
	public static String PortalSettingsComposite_24;
	public static String PortalSettingsComposite_25;
	public static String PortalSettingsComposite_26;
	public static String PortalSettingsComposite_27;
	public static String PortalSettingsComposite_28;
	public static String PortalSettingsComposite_29;
	public static String PortalSettingsComposite_30;
	public static String PortalSettingsComposite_31;
	public static String PortalSettingsComposite_32;

	static {
		// Runs once, before any field can be read, so callers never see the fields unset.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never created; all use goes through the static fields.
	 */
	private Messages() {
	}
}
