/*
 * Holds the localized labels that the data classes in this package use for their choices. The
 * static initializer has Eclipse NLS load the properties bundle named by BUNDLE_NAME. NLS then
 * assigns each message to the public static field whose name matches its key. The fields are
 * filled when the class initializes, so callers such as WPSCapableOfData read them directly as
 * item labels.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle. NLS looks it up through the class loader and adds locale
	 * suffixes when it searches for variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.attrview.data.messages";//$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle exactly. If a field is renamed without
	 * renaming its key, the label no longer resolves.
	 */
	public static String _UI_WPSDirData_0;

	public static String _UI_WPSDirData_1;

	public static String _UI_WPSPortletModeData_4;

	public static String _UI_WPSYesNoData_0;

	public static String _UI_WPSYesNoData_1;

	public static String _UI_WPSTrueFalseData_0;

	public static String _UI_WPSTrueFalseData_1;

	public static String _UI_WPSCapableOfData_0;

	public static String _UI_WPSCapableOfData_1;

	public static String _UI_WPSCapableOfData_2;

	public static String _UI_WPSCapableOfData_3;

	public static String _UI_WPSCapableOfData_4;

	public static String _UI_WPSCapableOfData_5;

	public static String _UI_WPSCapableOfData_6;

	public static String _UI_WPSCapableOfData_7;

	public static String _UI_WPSCapableOfData_8;

	public static String _UI_WPSCapableOfData_9;

	public static String _UI_WPSProblemData_0;

	public static String _UI_WPSProblemData_1;

	public static String _UI_WPSProblemData_2;

	public static String _UI_WPSProblemData_3;

	public static String _UI_WPSProblemData_4;

	public static String _UI_WPSProblemData_5;

	public static String _UI_WPSProblemData_6;

	public static String _UI_WPSProblemData_7;

	public static String _UI_WPSYesNoTrueFalseData_0;

	public static String _UI_WPSYesNoTrueFalseData_1;

	public static String _UI_WPSYesNoTrueFalseData_2;

	public static String _UI_WPSYesNoTrueFalseData_3;

	public static String _UI_WPSPortletStateData_0;

	public static String _UI_WPSPortletStateData_1;

	public static String _UI_WPSPortletStateData_2;

	public static String _UI_WPSPortletStateData_3;

	public static String _UI_WPSPortletModeData_0;

	public static String _UI_WPSPortletModeData_1;

	public static String _UI_WPSPortletModeData_2;

	public static String _UI_WPSPortletModeData_3;

	public static String _UI_WPSCapableOfData_10;

	public static String _UI_WPSCapableOfData_11;

	public static String _UI_WPSCapableOfData_12;

	public static String _UI_WPSTypeData_0;

	public static String _UI_WPSTypeData_1;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private because the class only carries static strings and is never instantiated.
	 */
	private Messages() {
	}
}
