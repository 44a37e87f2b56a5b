/*
 * Externalized UI strings. The static block has NLS fill each public static String field from the
 * messages bundle by matching the field name to a key, so a field must keep the same name as its
 * key in the properties file.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import org.eclipse.osgi.util.NLS;

public class ContributionJavaMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.ui.contribution.editor.java.messages";
	
	public static String LABEL_BROWSE_EXPORT_JAVA_PACKAGE;
	public static String LABEL_IMPORTEXPORT_PACKAGE;
	public static String LABEL_IMPORT_LOCATION;

	//Java package selection dialog
	public static String LABEL_NAME_PATTERN_JAVA_EXPORT;
	public static String LABEL_NAME_PATTERN_JAVA_IMPORT;
	
	//Java interface configuration dialog
	public static String JAVA_INTERFACE_CONFIG_DIALOG_TITLE;
	public static String JAVA_IMPLEMENTATION_CONFIG_DIALOG_TITLE;
	
	public static String LABEL_BROWSE_JAVA_IMPORT_PACKAGE;
	public static String LABEL_SEARCH_PATTERN;

	public static String MSG_ERROR_CANNOT_CREATION_JAVA_SELECTION_DIALOG;
	public static String TITLE_JAVA_EXPORT_DIALOG;
	public static String TITLE_JAVA_IMPORT_DIALOG;

	public static String LABEL_ADD;
	public static String LABEL_REMOVE;
	
	static {
		// Runs once when the class loads, so the fields are filled before any use of the class.
		NLS.initializeMessages(BUNDLE_NAME, ContributionJavaMessages.class);
	}
}
