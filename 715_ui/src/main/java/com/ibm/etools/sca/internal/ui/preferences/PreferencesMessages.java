/*
 * Localized strings for the SCA preference pages, assigned by Eclipse NLS from the bundle named
 * below when the class loads. Each field is filled from the key equal to its name.
 */
package com.ibm.etools.sca.internal.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class PreferencesMessages extends NLS {

	/**
	 * Base name of the bundle, which NLS resolves to a messages.properties file in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ui.preferences.messages"; //$NON-NLS-1$
	
	public static String CONFIGURE_INTENTS_LINK;
	
	/**
	 * Import and export archives preferences messages
	 */
	public static String SCA_EXPORT_GROUP;
	public static String SCA_COMPRESS_ARCHIVE_CHECKBOX_TEXT;
	public static String SCA_EXPORT_SOURCE_CHECKBOX_TEXT;
	public static String SCA_OVERWRITE_FILES_WITHOUT_WARNING_LABEL_TEXT;
	public static String SCA_EXPORT_COMPOSITE_FILES_MESSAGE;
	
	public static String SCA_ARCHIVE_IMPORT_PREFS_OPTIONS_GROUP_TITLE;
	public static String SCA_OVERWRITE_EXISTING_PROJECT_RESOURCES_WITHOUT_WARNING_LABEL_TEXT;
	public static String SCA_IMPORT_COMPOSITE_FILES_MESSAGE;
	
	public static String SHOW_ADD_PROJECT_REFERENCE_DIALOG;
	
	static {
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, PreferencesMessages.class); 
	}

}
