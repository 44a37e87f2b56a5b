/*
 * Holds the portal tag page strings. NLS.initializeMessages fills each public static String field
 * from the bundle named by BUNDLE_NAME, taking the field name as the key.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the portal tag pages (messages.properties beside this class).
 */
public class Messages extends NLS {
	/**
	 * Must equal this package plus "messages", or no field is filled; moving the class means
	 * changing it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.attrview.pages.messages";//$NON-NLS-1$

	/**
	 * Each field name is a bundle key, so renaming a field also needs the matching key renamed in
	 * messages.properties.
	 */
	public static String _UI_WPSIfPage3_0;
	public static String _UI_WPSIfPage3_1;
	public static String _UI_WPSIfPage3_2;
	public static String _UI_WPSIfPage3_3;
	public static String _UI_WPSIfPage3_4;
	public static String _UI_WPSIfPage3_5;
	public static String _UI_WPSIfPage3_6;
	public static String _UI_WPSIfPage3_7;
	public static String _UI_WPSIfPage3_8;
	public static String _UI_WPSIfPage3_9;
	public static String _UI_WPSIfPage_0;
	public static String _UI_WPSIfPage_1;
	public static String _UI_WPSIfPage_2;
	public static String _UI_WPSIfPage_3;
	public static String _UI_WPSIfPage_4;
	public static String _UI_WPSIfPage_5;
	public static String _UI_WPSNavigationPage_0;
	public static String _UI_WPSNavigationPage_1;
	public static String _UI_WPSNavigationPage_2;
	public static String _UI_WPSNavigationPage_3;
	public static String _UI_WPSNavigationShiftPage_0;
	public static String _UI_WPSNavigationShiftPage_1;
	public static String _UI_WPSPageMetaDataPage_0;
	public static String _UI_WPSPageMetaDataPage_1;
	public static String _UI_WPSPage_0;
	public static String _UI_WPSPortletConfigurePage_0;
	public static String _UI_WPSPortletEditDefaultsPage_0;
	public static String _UI_WPSPortletEditPage_0;
	public static String _UI_WPSPortletHelpPage_0;
	public static String _UI_WPSPortletTitlePage_0;
	public static String _UI_WPSProblemPage_0;
	public static String _UI_WPSTextPage_0;
	public static String _UI_WPSTextPage_1;

	static {
		// Runs once, when the class is first loaded, so the fields are filled before any other
		// class reads them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
