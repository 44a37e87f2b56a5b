/*
 * Holds the translated user-facing strings for the wizard composites as public static fields. The
 * static initializer asks Eclipse NLS to load the bundle and write each string into the field
 * whose name matches its key. Any class that reads a field first triggers that load, so every
 * field is filled before its first use.
 */
package com.ibm.etools.portal.server.tools.common.ui.wizard;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle. NLS resolves it against the class loader of Messages and
	 * picks locale variants of the same base name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.wizard.messages";
	/**
	 * Each field name is also its bundle key, so renaming a field needs the same change in the
	 * properties file.
	 */
	public static String WebSphereSettingsWizardComposite_0;
	public static String WebSphereSettingsWizardComposite_1;
	public static String WebSphereSettingsWizardComposite_9;
	public static String WebSphereSettingsWizardComposite_11;
	public static String WebSphereSettingsWizardComposite_17;
	public static String RFTComposite_0;
	public static String RFTComposite_1;
	public static String RFTComposite_2;
	public static String RFTComposite_3;
	public static String RFTComposite_4;
	public static String RFTComposite_5;
	public static String RFTComposite_6;
	public static String RFTComposite_7;
	public static String RFTComposite_71;
	public static String RFTComposite_8;
	public static String RFTComposite_9;
	public static String RFTComposite_10;
	public static String RFTComposite_11;
	public static String RFTComposite_12;
	public static String RFTComposite_13;
	public static String RFTComposite_14;
	public static String RFTComposite_15;
	public static String RFTComposite_16;
	public static String RFTComposite_17;
	public static String RFTComposite_18;
	public static String RFTComposite_19;
	public static String RFTComposite_20;
	public static String RFTComposite_21;
	public static String RFTComposite_22;
	public static String RFTComposite_23;
	public static String RFTComposite_24;
	public static String RFTComposite_25;
	public static String RFTWizardComposite_0;
	public static String RFTWizardComposite_1;
	public static String RFTWizardComposite_2;
	public static String RFTWizardComposite_3;
	public static String RFTWizardComposite_4;
	public static String RFTWizardComposite_5;
	public static String RFTWizardComposite_6;
	public static String RFTWizardComposite_7;
	public static String RFTWizardComposite_8;
	public static String RFTWizardComposite_9;
	public static String RFTWizardComposite_10;
	public static String RFTWizardComposite_11;
	public static String RFTWizardComposite_12;
	static {
		// Uses reflection to assign every matching public static String field once, at class
		// initialization.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only static access is intended, so the constructor is private.
	 */
	private Messages() {
	}
}
