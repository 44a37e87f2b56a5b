/*
 * Localized strings for the attach wizard pages. Loading the class runs `NLS.initializeMessages`,
 * which fills each public static String field from the bundle entry whose key matches the field
 * name exactly. Lookup is by name, so the order and numbering of the fields have no effect.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved in this package path; NLS also tries
	 * locale-specific variants of it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach.messages";//$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used, so no instance is ever needed.
	 */
	private Messages() {
	}

	/**
	 * Renaming a field without renaming its bundle key leaves the field without its text; NLS then
	 * fills in a missing-message notice instead.
	 */
	public static String PortalPortsComposite_0;
	public static String PortalPortsComposite_11;
	public static String PortalSettingsComposite_0;
	public static String PortalSettingsComposite_1;
	public static String PortalSettingsComposite_3;
	public static String PortalSettingsComposite_27;
	public static String PortalSettingsComposite_29;
	public static String PortalSettingsComposite_30;
	/**
	 * This group is listed out of numeric order, which is harmless because NLS matches each field
	 * by name.
	 */
	public static String PortalSettingsWizardComposite_3;
	public static String PortalSettingsWizardComposite_5;
	public static String PortalSettingsWizardComposite_2;
	public static String PortalSettingsWizardComposite_1;
	public static String PortalSettingsWizardComposite_0;
	public static String PortalSettingsWizardComposite_6;
	public static String PortalSettingsWizardComposite_7;
	public static String PortalSettingsWizardComposite_8;
	public static String PortalSettingsWizardComposite_9;
	public static String PortalSettingsWizardComposite_10;
	public static String PortalSettingsWizardComposite_11;
	public static String PortalSettingsWizardComposite_12;
	public static String PortalSettingsWizardComposite_13;
	public static String PortalSettingsWizardComposite_14;
	public static String PortalSettingsWizardComposite_15;
	public static String PortalSettingsWizardComposite_16;
	public static String PortalSettingsWizardComposite_17;
	public static String PortalSettingsWizardComposite_18;
	public static String PortalSettingsWizardComposite_19;
	public static String PortalSettingsWizardComposite_20;
	public static String PortalSettingsWizardComposite_21;
}
