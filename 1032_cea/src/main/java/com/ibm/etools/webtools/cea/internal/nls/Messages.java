/*
 * Holds the translatable texts of the CEA widgets plug-in. The static initializer has NLS load the
 * bundle named by BUNDLE_NAME and set each public static String field from the property with the
 * same name, so field names and keys must match exactly. Callers read the fields directly once the
 * class has loaded.
 */
package com.ibm.etools.webtools.cea.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the CEA widgets plug-in (messages.properties beside this class).
 */
public class Messages extends NLS {

	/**
	 * Dotted base name that NLS resolves to a properties file beside this class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.cea.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * The fields are public, static and not final so NLS can assign them by reflection; adding a
	 * text needs a field and a key.
	 */
	public static String CeaVersionChange_Cancel;
	public static String CeaVersionChange_Delete;
	public static String CeaVersionChange_DialogTitle;
	public static String CeaVersionChange_Overwrite;
	public static String CeaVersionChange_OverwriteDescription;
	public static String CeaWidgetFacetInstallDelegate_ErrorImporting;
	public static String CeaWidgetFacetUninstallDelegate_js_include_get;
	public static String CeaWidgetFacetUninstallDelegate_js_include_set;
	public static String CeaWidgetProjectConfigurationObject_ArchiveDoesntExist;
	public static String CeaWidgetProjectConfigurationObject_Deleting;
	public static String CeaWidgetProjectConfigurationObject_DirectoryContainsInvalidCeaVersion;
	public static String CeaWidgetProjectConfigurationObject_DirectoryDoesntContainCeaWidgets;
	public static String CeaWidgetProjectConfigurationObject_DirectoryDoesntExist;
	public static String CeaWidgetProjectConfigurationObject_NoArchiveSpecified;
	public static String CeaWidgetProjectConfigurationObject_NoDirectorySpecified;
	public static String CeaWidgetProjectConfigurationObject_NotACeaArchive;
	public static String CeaWidgetProjectConfigurationObject_NotAValidCeaVersion;
	public static String CeaWidgetProjectConfigurationObject_NotAnArchive;
	public static String CeaWidgetSettings_Error_FacetNotInstalled;
	public static String CeaWidgetSettings_MissingCeaVersion;
	public static String CeaWidgetVersionChange_DeleteResourcesMessage;
	public static String CeaWidgetVersionChange_DeleteResourcesTitle;
	public static String CeaWidgetVersion_wrongformat;
	public static String ZipImportUtil_CreatingFile;

	static {
		// Runs once, when the class is first used, before any field can be read.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private constructor: only the static fields are used.
	 */
	private Messages() {
	}
}
