/*
 * Localized strings for the deploy wizard, read by `PortalSettingsWizardComposite` for the page
 * title, group and field labels, and validation messages. The static block has NLS assign every
 * public field from the bundle by exact key name when the class is first used.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.deploy;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle holding keys named like the fields below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.ui.internal.wizard.deploy.messages";//$NON-NLS-1$

	static {
		// load
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	private Messages() {
		// cannot create new objects of this class
	}
	
	/**
	 * Numbers 0 to 10 are page title, message, group and label texts; higher numbers are the
	 * validation messages shown by `validatePage`.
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
	/**
	 * After 18 only the listed numbers exist as fields, so only those bundle keys are loaded.
	 */
	public static String PortalSettingsComposite_20;
	public static String PortalSettingsComposite_22;
	public static String PortalSettingsComposite_24;
	public static String PortalSettingsComposite_26;
	public static String PortalSettingsComposite_28;
	public static String PortalSettingsComposite_29;
}
