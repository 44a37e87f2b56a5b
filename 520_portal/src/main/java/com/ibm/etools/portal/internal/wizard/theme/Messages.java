package com.ibm.etools.portal.internal.wizard.theme;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings of the theme wizard pages. Each static field is filled from the messages
 * bundle by matching its name to a key.
 */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.wizard.theme.messages"; //$NON-NLS-1$

	public static String NewThemePage_1;
	public static String _UI_NewThemePage_0;
	public static String _UI_NewThemePage_1;
	public static String _UI_NewThemePage_10;
	public static String _UI_NewThemePage_11;
	public static String _UI_NewThemePage_17;
	public static String _UI_NewThemePage_19;
	public static String _UI_NewThemePage_25;
	public static String _UI_NewThemePage_26;
	public static String _UI_NewThemePage_28;
	public static String _UI_NewThemePage_29;
	public static String _UI_NewThemePage_3;
	public static String _UI_NewThemePage_30;
	public static String _UI_NewThemePage_31;
	public static String _UI_NewThemePage_35;
	public static String _UI_NewThemePage_4;
	public static String _UI_NewThemePage_5;
	public static String _UI_NewThemePage_6;
	public static String _UI_NewThemePage_7;
	public static String _UI_NewThemePage_8;
	public static String _UI_NewThemeWizard_0;
	public static String _UI_NewThemeWizard_1;
	public static String _UI_CreateThemeRunnable_0;
	public static String _UI_CreateThemeRunnable_1;
	public static String _UI_CreateThemeRunnable_2;
	public static String _UI_CreateThemeRunnable_3;
	public static String _UI_SelectSkinsPage_10;
	public static String _UI_SelectSkinsPage_11;
	public static String _UI_SelectSkinsPage_12;
	public static String _UI_SelectSkinsPage_14;
	public static String _UI_SelectSkinsPage_15;
	public static String _UI_SelectSkinsPage_4;
	public static String _UI_SelectSkinsPage_5;
	public static String _UI_SelectSkinsPage_6;
	public static String _UI_SelectSkinsPage_7;
	public static String _UI_SelectSkinsPage_8;
	public static String _UI_SelectSkinsPage_9;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
