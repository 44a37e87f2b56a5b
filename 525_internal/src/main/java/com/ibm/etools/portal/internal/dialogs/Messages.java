/*
 * Holds the localized texts of the dialogs package as public static fields that Eclipse's NLS
 * loader fills from a properties bundle when the class is first initialized. Callers read them as
 * plain constants.
 */
package com.ibm.etools.portal.internal.dialogs;

import org.eclipse.osgi.util.NLS;

/** Written for the build (in no part): the package's NLS texts, the keys its built classes read (bundle com.ibm.etools.portal.internal.dialogs.messages). */
public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle; NLS resolves it to messages.properties files in this
	 * package, picking a locale variant when one exists.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.dialogs.messages"; //$NON-NLS-1$

	/**
	 * Field names are the bundle's keys, so renaming a field without renaming its key in every
	 * properties file leaves the field without its text.
	 */
	public static String _UI_UnmatchedTaskListMessageDialog_0;
	public static String _UI_UnmatchedTaskListMessageDialog_1;
	public static String _UI_UnmatchedTaskListMessageDialog_2;
	public static String _UI_UnmatchedTaskListMessageDialog_3;
	public static String _UI_WSRPRegistrationDialog_0;
	public static String _UI_WSRPRegistrationDialog_1;
	public static String _UI_WSRPRegistrationDialog_2;
	public static String _UI_WSRPRegistrationDialog_3;
	public static String _UI_WSRPRegistrationDialog_4;
	public static String _UI_WSRPRegistrationDialog_5;
	public static String _UI_WSRPRegistrationDialog_6;
	public static String _UI_WSRPRegistrationDialog_7;
	public static String _UI_WSRPRegistrationDialog_8;
	public static String _UI_WSRPRegistrationDialog_9;
	public static String _UI_WSRPRegistrationDialog_10;
	public static String _UI_WSRPRegistrationDialog_11;
	public static String _UI_WSRPUserAttrDialog_0;
	public static String _UI_WSRPUserAttrDialog_1;
	public static String _UI_WSRPUserAttrDialog_2;
	public static String _UI_WSRPUserAttrDialog_3;
	public static String _UI_SelectWSRPRemotePortletDialog_3;
	public static String _UI_SelectWSRPRemotePortletDialog_4;
	public static String _UI_TaskSelectPageDialog_0;
	public static String _UI_TaskSelectPageDialog_1;
	public static String _UI_TaskSelectPageDialog_2;
	public static String _UI_TaskSelectPageDialog_4;
	public static String _UI_SelectPageDialog_0;
	public static String _UI_SelectPageDialog_1;
	public static String _UI_ExternalUrlDialog_0;
	public static String _UI_ExternalUrlDialog_1;

	static {
		// Runs once when the class loads, so every field is filled before any caller can read one.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class serves only as a holder of static texts.
	 */
	private Messages() {
	}
}
