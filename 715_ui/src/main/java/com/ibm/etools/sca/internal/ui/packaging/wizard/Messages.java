/*
 * Holds the localized UI strings for the archive export and import wizards as public static fields
 * that Eclipse NLS fills in when the class loads. Callers read a field directly, for example
 * Messages.SCA_BROWSE_BUTTON_TEXT, with no method call or instance needed.
 */
package com.ibm.etools.sca.internal.ui.packaging.wizard;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages find these public static String fields and assign
 * them by reflection.
 */
public class Messages extends NLS {
	/**
	 * Each field name is also its key in the message bundle, so a field must be renamed together
	 * with its key, spelled exactly as it stands here, or the lookup no longer matches.
	 */
	public static String SCA_EXPORT_DESCRIPTION_MESSAGE;
	public static String SCA_ARCHIVE_EXPORT_TITLE;
	public static String SCA_ARCHIVE_EXPORT_DESCRIPTION_TEXT;
	public static String SCA_ARCHIVE_OPTIONS_GROUP_TITLE;
	public static String SCA_COMPRESS_ARCHIVE_CHECKBOX_TEXT;
	public static String SCA_EXPORT_SOURCE_CHECKBOX_TEXT;
	public static String SCA_OVERWRITE_FILES_WITHOUT_WARNING_LABEL_TEXT;
	public static String SCA_EXPORT_COMPOSITE_FILES_MESSAGE;
	public static String SCA_EXPORT_ARCHIVE_WIZARD_PREF_PAGE_LINK;
	public static String SCA_TO_ARCHIVE_NAME_LABEL_TEXT;
	public static String SCA_EXPORT_TO_ARCHIVE_FILE_MESSAGE;
	public static String SCA_BROWSE_BUTTON_TEXT;
	public static String SCA_EXPORT_BY_MESSAGE;
	public static String SCA_DESTINATION_ARCHIVE_NAME_REQUIRED_MESSAGE;
	public static String SCA_TARGET_FILE_ALREADY_EXISTS_WARNING_MESSAGE;
	public static String SCA_FILE_NOT_DIRECTORY_REQUIRED_MESSAGE;
	public static String SCA_EXPORT_SELECT_FROM_TREE;
	public static String SCA_EXPORT_ERROR;
	public static String SCA_ARCHIVE_EXPORT_ERROR;
	public static String SCA_IMPORTING_ARTIFACTS_MESSAGE;
	public static String SCA_IMPORTING_OPEARATION_PROBLEMS_OCCURED_ERROR_MESSAGE;
	public static String SCA_IMPORT_OPERATION_CORE_ERROR_MESSAGE;
	public static String SCA_CANNOT_IMPORT_TARGET_UNTO_ITSELF_ERROR_MESSAGE;
	public static String SCA_IMPORTING_OPERATION_CANNOT_OPEN_STREAM_ERROR_MESSAGE;
	public static String SCA_IMPORTING_OPERATION_CANNOT_CLOSE_STREAM_ERROR_MESSAGE;
	public static String SCA_IMPORTING_OPERATION_CANNOT_COPY_ERROR_MESSAGE;
	public static String SCA_INTERNAL_ERROR;
	public static String SCA_COULD_NOT_CLOSE_EXPORTED_ARCHIVE_FILE_MESSAGE;
	public static String SCA_ARCHIVE_IMPORT_DESCRIPTION_TEXT;
	public static String SCA_IMPORT_WIZARD_NO_COMPOSITES_CHECKED_MESSAGE;
	public static String SCA_WORKSPACE_PROJECT_TEXT_ENTRY_ERROR_MESSAGE;
	public static String SCA_IMPORT_FROM_ARCHIVE_LABEL_TEXT;
	public static String SCA_ARCHIVE_IMPORT_COMPOSITE_SELECTION_CONTROL_TITLE;
	public static String SCA_IMPORT_INTO_FOLDER;
	public static String SCA_OVERWRITE_EXISTING_RESOURCES_WITHOUT_WARNING_LABEL_TEXT;
	public static String SCA_IMPORT_COMPOSITE_FILES_MESSAGE;
	public static String SCA_IMPORT_ARCHIVE_WIZARD_PREF_PAGE_LINK;
	public static String SCA_INFORMATION_MESSAGE;
	public static String SCA_NO_RESOURCES_SELECTED_FOR_IMPORT_ERROR_MESSAGE;
	public static String SCA_IMPORT_FROM_ARCHIVE_FILE_DIALOG_TITLE;
	public static String SCA_IMPORT_ARCHIVE_NO_COMPOSITES_IN_ARCHIVE;
	public static String SCA_IMPORT_ARCHIVE_SELECT_COMPOSITES_MESSAGE;
	public static String SCA_SOURCE_FILE_NOT_VALID_ARCHIVE_FILE_MESSAGE;
	public static String SCA_SOURCE_ARCHIVE_PATH;
	public static String SCA_WORKSPACE_PROJECT_SELECTION_ERROR_MESSAGE;
	public static String SCA_WORKSPACE_DIALOG_TITLE;
	public static String SCA_ERROR_READING_SOURCE_FILE_MESSAGE;
	public static String SCA_UNSPECIFIED_IMPORTING_ERRORS_MESSAGE;
	public static String SCA_IMPORT_WIZARD_TITLE;
	/**
	 * LABEL_UNNAMED is loaded from the same bundle as the SCA_ fields; the name prefix plays no
	 * part in the lookup.
	 */
	public static String LABEL_UNNAMED;
	
	static{
		// Runs once, when the class is first initialized, so every field is set before any code
		// can read it. NLS resolves the base name to a messages.properties file in this package
		// and prefers locale-specific variants. The NON-NLS marker keeps the bundle name itself
		// out of translation checks.
		NLS.initializeMessages("com.ibm.etools.sca.internal.ui.packaging.wizard.messages", Messages.class); //$NON-NLS-1$
	}
}
