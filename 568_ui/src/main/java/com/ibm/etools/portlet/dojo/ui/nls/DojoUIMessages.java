/*
 * Holds the localized UI strings for the Dojo portlet tooling. When the class loads, each public
 * static String field is filled from the properties bundle named by BUNDLE_NAME, with each field
 * matched to the key that has the same name. Callers read the fields directly, and the class is
 * never instantiated.
 */
package com.ibm.etools.portlet.dojo.ui.nls;

import org.eclipse.osgi.util.NLS;

public class DojoUIMessages extends NLS {
	/**
	 * Base name of the bundle, which resolves to messages.properties plus any locale variants in
	 * this package; moving or renaming that file breaks every lookup.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.dojo.ui.nls.messages";//$NON-NLS-1$

	/**
	 * Fields must stay public, static and non-final so NLS can assign them by reflection. Renaming
	 * a field also requires renaming its key in the bundle, because matching is by exact name.
	 */
	public static String IBM_EXTENTION_INFO_DIALOG_TITLE;
	public static String IBM_EXTENTION_INFO_DIALOG_MESSAGE;
	public static String _UI_ExternalizeDojoFilesDialog_0;
	public static String _UI_ExternalizeDojoFilesDialog_1;
	public static String _UI_ExternalizeDojoFilesDialog_GenerateExternalOption;
	public static String _UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption;
	public static String _UI_ExternalizeDojoFilesDialog_Browse;
	public static String _UI_ExternalizeDojoFilesDialog_SelectFileOrFolder;
	public static String _UI_ExternalizeDojoFilesDialog_BrowseInsideWebContentFolder;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_EMPTY;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_File_Required;
	public static String _UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED;
	public static String _UI_ExternalizeDojoFilesDialog_11;
	
	/**
	 * A field with no matching key is still assigned by NLS, to a placeholder text reporting the
	 * missing message, rather than being left null.
	 */
	public static String _UI_ExternalizeDojoFilesDialog;
	public static String _UI_ExternalizeDojoFilesDialog_PortletHelper_1;
	public static String _UI_ExternalizeDojoFilesDialog_JavaScriptNamespace;
	public static String _UI_ExternalizeDojoFilesDialog_PortletHelper_3;
	public static String _UI_ExternalizeDojoFilesDialog_EmptyNamespace;
	public static String _UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot;
	public static String _UI_ExternalizeDojoFilesDialog_NamespaceError;
	public static String _UI_ExternalizeDojoFilesDialog_PortletHelper_7;
	public static String _UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot;
	
	/**
	 * The settings-page texts below come from the same bundle; the order in which fields are
	 * declared has no effect on loading.
	 */
	public static String DojoSettingsPage_AboutExternalJspf;
	public static String DojoSettingsPage_AboutNamespace;
	public static String DojoSettingsPage_NamespaceDesc;
	public static String DojoSettingsPage_NamespaceGroup;
	public static String DojoSettingsPage_NamespaceOnlyDescription;
	
	public static String DojoSettingsPropertiesPage_DojoRoot;
	public static String DojoSettingsPropertiesPage_LoaderJS;
	public static String DojoSettingsPropertiesPage_DojoCSS;
	public static String DojoSettingsPropertiesPage_DijitCSS;
	public static String DojoSettingsPropertiesPage_ThemeCSS;
	
	// DnD Event Messages
	public static String PortletDojoDropActionCommand_DropErrorInvalidJspTitle;
	public static String PortletDojoDropActionCommand_DropErrorInvalidJspMessage;

	// Data Grid Definition wizard
	public static String DataGridDefinitionPage_browse;
	public static String DataGridDefinitionPage_chooseJSFile;
	public static String DataGridDefinitionPage_chooseJSFileOrFolder;
	public static String DataGridDefinitionPage_columns;
	public static String DataGridDefinitionPage_createNew;
	public static String DataGridDefinitionPage_dojoDataGrid;
	public static String DataGridDefinitionPage_generateJS;
	public static String DataGridDefinitionPage_generateScript;
	public static String DataGridDefinitionPage_headingLabel;
	public static String DataGridDefinitionPage_headingLabelColon;
	public static String DataGridDefinitionPage_JavaScript;
	public static String DataGridDefinitionPage_jsPropColon;
	public static String DataGridDefinitionPage_jsProperty;
	public static String DataGridDefinitionPage_remove;
	public static String DataGridDefinitionPage_serviceURL;
	public static String DataGridDefinitionPage_store;
	public static String DataGridDefinitionPage_generateJsBoolean;
	public static String DataGridDefinitionPage_add;
	
	public static String DataGridWizard_DojoDataGrid;
	
	public static String DataGridWizardModelProvider_atLeastOneColumn;
	public static String DataGridWizardModelProvider_pathNotEmpty;
	public static String DataGridWizardModelProvider_urlNotEmpty;
	public static String DataGridWizardModelProvider_mustBeWebContent;
	public static String DataGridWizardModelProvider_mustBeJSFile;
	public static String DataGridWizardModelProvider_mustBeJSSuffix;
	public static String DataGridWizardModelProvider_notFolder;

	public static String _UI_Error_missing_html_content;
	public static String _UI_palette_insert_command_name;
	/**
	 * Bundle keys that have no field here are not loaded into anything, so adding a message needs
	 * both a new field and a new key.
	 */
	public static String _UI_ExternalizeDojoFilesDialog_JS_File_Required;
	
	// Initialize messages.
	static {
		// Runs once, when the class is first loaded, so every field is populated before any code
		// can read it.
		NLS.initializeMessages(BUNDLE_NAME, DojoUIMessages.class);
	}
	/**
	 * The private constructor keeps the class a static holder only.
	 */
	private DojoUIMessages() {}
}
