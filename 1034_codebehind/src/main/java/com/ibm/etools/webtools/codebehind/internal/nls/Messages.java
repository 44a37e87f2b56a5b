/*
 * Holds the translated UI strings for the code-behind dialogs and preference page as public static
 * fields. The static block has NLS fill each field from the codebehindcore properties bundle by
 * matching the field name to a key, so every field is set as soon as the class loads.
 */
package com.ibm.etools.webtools.codebehind.internal.nls;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Fully qualified base name of the properties bundle that the static block loads; moving or
	 * renaming that bundle requires changing this value.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.codebehind.internal.nls.codebehindcore"; //$NON-NLS-1$
	public static String CodeBehindPropertiesDialog_0;
	public static String CodeBehindPropertiesDialog_1;
	public static String CodeBehindPropertiesDialog_2;
	public static String CodeBehindPropertiesDialog_3;
	public static String CodeBehindPropertiesDialog_5;
	public static String CodeBehindPropertiesDialog_6;
	public static String CodeBehindPropertiesDialog_7;
	public static String CodeBehindPropertiesDialog_4;
	public static String CodeBehindPropertiesDialog_12;
	public static String CodeBehindPropertiesDialog_13;
	public static String CodeBehindPreferencePage_0;
	public static String CodeBehindPreferencePage_1;
	public static String CodeBehindPreferencePage_2;
	public static String CodeBehindPreferencePage_3;
	public static String CodeBehindPreferencePage_4;
	public static String CodeBehindPreferencePage_5;
	public static String PageCodeConfirmation_2;
	public static String PageCodeConfirmation_3;
	public static String PageCodeConfirmation_5;
	public static String PageCodeConfirmation_0;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is only used through its static fields.
	 */
	private Messages() {
	}
}
