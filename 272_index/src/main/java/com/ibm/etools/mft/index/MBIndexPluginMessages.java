/*
 * Loads localized UI strings: the static initializer binds each public static String field to the
 * bundle entry whose key matches the field name, so a field can only be renamed together with its
 * key.
 */
package com.ibm.etools.mft.index;

import org.eclipse.osgi.util.NLS;

public class MBIndexPluginMessages extends NLS {
	private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2006, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."
		.intern();
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.index.messages";

	static {
		// Runs once, at class initialization, so the first read of any field triggers the load
		// before the value is seen.
		NLS.initializeMessages(BUNDLE_NAME, MBIndexPluginMessages.class);
	}

	public static String wbit_index_searchFilter_EXC_;
	public static String wbit_index_ok_TEXT_;
	public static String wbit_index_cancel_TEXT_;
	public static String wbit_index_error_TEXT_;
	
	//Preference Page
	public static String Index_PreferencePage_IndexToggle;
	public static String Index_PreferencePage_IndexToggle_hint;
	public static String Index_PreferencePage_RebuildIndexJob;

	public static String FLOW_LOCATION_NODE_PROPERTY_DISPLAY_NAME;
	public static String FLOW_LOCATION_NODE_DISPLAY_NAME;
	public static String ESQL_LINE_LOCATION_DISPLAY_NAME;

}
