/*
 * Holds user-visible texts in public static String fields that Eclipse NLS fills, by field name,
 * from this package's messages bundle when the class is first loaded.
 */
package com.ibm.etools.portlet.wizard.dojo.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the portlet wizards (messages.properties beside this class).
 */
public class DojoUIMessages extends NLS {
	/**
	 * Bundle base name: NLS reads messages.properties in this package and the variant for the
	 * current locale, such as messages_de.properties.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.dojo.nls.messages";//$NON-NLS-1$

	public static String DojoSettingsPage_AboutExternalJspf;
	public static String DojoSettingsPage_AboutNamespace;
	public static String DojoSettingsPage_NamespaceGroup;
	public static String _UI_ExternalizeDojoFilesDialog_0;
	public static String _UI_ExternalizeDojoFilesDialog_11;
	public static String _UI_ExternalizeDojoFilesDialog_EmptyNamespace;
	public static String _UI_ExternalizeDojoFilesDialog_GenerateExternalOption;
	public static String _UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_EMPTY;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_File_Required;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED;
	public static String _UI_ExternalizeDojoFilesDialog_JS_File_Required;
	public static String _UI_ExternalizeDojoFilesDialog_JavaScriptNamespace;
	public static String _UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot;
	public static String _UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot;

	static {
		// Each field is matched to the key with the same name, so renaming a field means renaming
		// its key; a field with no key gets NLS's missing-message text instead of null.
		NLS.initializeMessages(BUNDLE_NAME, DojoUIMessages.class);
	}

	private DojoUIMessages() {
	}
}
