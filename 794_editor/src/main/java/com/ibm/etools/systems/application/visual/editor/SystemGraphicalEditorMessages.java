/*
 * Holds the editor's user-facing texts as public static String fields. NLS fills them from
 * messages.properties in this package when the class is first used. Property label helpers choose
 * between the plain and the "_table" variant of a key through an isType flag. Dialogs,
 * preferences, warnings, and the diagram read the other fields directly. The class has no
 * instances.
 */
package com.ibm.etools.systems.application.visual.editor;

import org.eclipse.osgi.util.NLS;

/**
 * The editor's messages, read from messages.properties beside this class.
 */
public class SystemGraphicalEditorMessages extends NLS {

	/**
	 * A dotted base name without the extension, which NLS resolves to messages.properties (and its
	 * locale variants) in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.application.visual.editor.messages"; //$NON-NLS-1$

	/**
	 * Each field is filled from the properties key that matches its name exactly. Renaming a field
	 * without renaming its key leaves it unfilled, and NLS reports the missing message.
	 */
	public static String Artifact_attr_name;
	public static String Artifact_attr_subtype;
	public static String Artifact_attr_type;
	/**
	 * The "_table" fields pair with the plain "_attr" ones.
	 * DefaultBinInfoPropertyNameSectionHelper returns the table text when isType is true and the
	 * plain text otherwise.
	 */
	public static String Artifact_table_attr_name;
	public static String Artifact_table_attr_subtype;
	public static String Artifact_table_attr_type;
	public static String BrowseSource;
	public static String CallableBlock_attr_end_position;
	public static String CallableBlock_attr_start_position;
	public static String CallableBlock_table_attr_end_position;
	public static String CallableBlock_table_attr_start_position;
	public static String CopyToFileDialog_DirectoryDialog_message;
	public static String CopyToFileDialog_DirectoryDialog_text;
	public static String CopyToFileDialog_browse_label;
	public static String CopyToFileDialog_filename_label;
	public static String CopyToFileDialog_filename_tooltip;
	public static String CopyToFileDialog_folder_label;
	public static String CopyToFileDialog_folder_tooltip;
	public static String CopyToFileDialog_overwriteExisting_label;
	public static String CopyToFileDialog_title;
	/**
	 * These three validation messages and the one below each name a separate problem with the
	 * folder or file name the copy-to-file dialog checks.
	 */
	public static String CopyToFileDialog_validateFolderText_fileNameBlank;
	public static String CopyToFileDialog_validateFolderText_folderBlank;
	public static String CopyToFileDialog_validateFolderText_folderInvalid;
	public static String CopyToFileDialog_validateFolderText_folderNotExist;
	public static String CopyToFile_overwriteExistingConfirmDialogMessage;
	/**
	 * Several messages come as a short text plus a "_DETAILS" text with the longer explanation for
	 * the same condition.
	 */
	public static String DIAGRAM_MODEL_FILE_MISS;
	public static String DIAGRAM_MODEL_FILE_MISS_DETAILS;
	public static String Diagram_lineStyle_oblique;
	public static String Diagram_lineStyle_rectilinear;
	public static String Diagram_orientation_horizontal;
	public static String Diagram_orientation_vertical;
	public static String Diagram_preference_lineStyle;
	public static String Diagram_preference_lineStyle_tooltip;
	public static String Diagram_preference_orientation;
	public static String Diagram_preference_orientation_tooltip;
	public static String EMPTY_DIAGRAM_LIST;
	public static String EMPTY_DIAGRAM_LIST_DETAILS;
	public static String EMPTY_DIAGRAM_MODEL;
	public static String EMPTY_DIAGRAM_MODEL_DETAILS;
	public static String Editor_message_dialog_title;
	public static String Editor_tooltip_multi;
	public static String Editor_tooltip_single;
	public static String Editor_warning_save_delete;
	public static String File_IsReadOnly_Error;
	public static String File_Opened_Error;
	public static String Initialize_diagram_contents;
	public static String Internal_error;
	/**
	 * The warning keys are used as spelled here, and their properties keys must match that
	 * spelling.
	 */
	public static String LARGE_EXPENSION_WARNING;
	public static String LARGE_EXPENSION_WARNING_DETAILS;
	public static String MODEL_MIGRATION;
	public static String MODEL_MIGRATION_DETAILS;
	public static String More;
	public static String NotAvailable;
	public static String CallBlockFullName;
	public static String Calls;
	public static String Includes;
	public static String Uses;
	/**
	 * These two hold the display texts for true and false values.
	 */
	public static String Yes;
	public static String No;
	public static String Debuggable;
	public static String Debuggable_table;
	public static String Module_table;
	public static String ExpandToSeeAll;
	public static String OpenSource;
	public static String SINGLE_LARGE_EXPENSION_WARNING;
	public static String SINGLE_LARGE_EXPENSION_WARNING_DETAILS;
	public static String Saving;
	public static String Saving_Diagram;
	public static String SearchMainEntryPointDialog_description_label;
	public static String Set_as_preferences;
	public static String Set_as_preferences_tooltip;
	/**
	 * The binary artifact label helper reuses this source container pair for a binary artifact's
	 * location.
	 */
	public static String SourceContainer_attr_location;
	public static String SourceContainer_table_attr_location;

	static {
		// The static initializer runs on first access to the class, so every field is filled
		// before any code reads one.
		NLS.initializeMessages(BUNDLE_NAME, SystemGraphicalEditorMessages.class);
	}

	/**
	 * The private constructor keeps the class from being instantiated, since all of its members
	 * are static.
	 */
	private SystemGraphicalEditorMessages() {
	}
}
