/*
 * Holds the editor's user-visible strings as public static fields that Eclipse's NLS loader fills
 * from a properties bundle when the class is first loaded. Callers read a field such as
 * compile_label directly, and nothing needs constructing or calling first, because the static
 * initializer runs before any field access from outside. Message fields come in pairs, a short
 * text and a _DETAILS text. Two final release constants sit alongside the loaded strings.
 */
package com.ibm.etools.systems.editor;

import org.eclipse.osgi.util.NLS;

/**
 * Each field's name is the key looked up in the bundle, matched exactly and with case, so renaming
 * a field such as datearea_label or zoomInActionlabel means renaming its key in every locale file
 * as well.
 */
public class SystemEditorResources extends NLS {

	// Bundle Name
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.editor.SystemEditorResources"; //$NON-NLS-1$

	// Constants for Release Name and Release Level
	public final static int    CURRENT_RELEASE      = 711;
	/**
	 * Both release constants are final, so the bundle loading skips them and they keep their
	 * literal values; the name is the dotted form of CURRENT_RELEASE, with 711 written as 7.1.1.
	 */
	public final static String CURRENT_RELEASE_NAME = "7.1.1";
	
	// Autosave
	public static  String AUTOSAVE_LABEL;
	public static  String AUTOSAVE_TOOLTIP;
	public static  String AUTOSAVE_FREQ_LABEL;
	public static  String AUTOSAVE_FREQ_TOOLTIP;
	public static  String AUTOSAVE_FREQ_ERROR;
	public static  String AUTOSAVE_JOBNAME;
	public static  String AUTOSAVE_PROGRESS;

	// Preferences
	public static  String PREF_RESEQ_START;
	public static  String PREF_RESEQ_START_TOOLTIP;
	public static  String PREF_RESEQ_INCR;
	public static  String PREF_RESEQ_INCR_TOOLTIP;
	public static  String PREF_RESEQ_SAVE;
	public static  String PREF_RESEQ_SAVE_TOOLTIP;
	public static  String PREF_LOCK_ON_STARTUP;
	public static  String PREF_LOCK_ON_STARTUP_TOOLTIP;
	public static  String PREF_SET_INSERT_ON_STARTUP;
	public static  String PREF_SET_INSERT_ON_STARTUP_TOOLTIP;

	public static  String PREF_DATE;
	public static  String PREF_DATE_TOOLTIP;

	public static  String PREF_COLSEDIT;
	public static  String PREF_COLSEDIT_TOOLTIP;

	public static  String PREF_FILE_ASSOC;

	public static  String PREF_LPEX_EDITOR;

	// Actions on Editor
	public static  String ACTION_CONTENT_ASSIST;
	public static  String ACTION_SHOW_TOOLTIP_INFORMATION;

	// Compile Action
	public static String compile_label;
	public static String compile_tooltip;
	public static String compile_action_tooltip;

	// Source Action
	public static String source_label;
	public static String source_tooltip;
	
	// Refresh Action
	public static String refresh_label;
	public static String refresh_tooltip;
	
	// Resequence Action
	public static  String resequence_label;
	public static  String resequence_tooltip;
	
	// Remove Message Action
	public static  String removeMessages_label;
	public static  String removeMessages_tooltip;
	
	// Filter by Date Action
	public static  String FilterByDateAction_label;
	public static  String FilterByDateAction_tooltip;
	
	// Tooltip references in the code
	public static  String  DATE;

	public static  String datearea_label;
	public static  String datearea_tooltip;

	public static String S1_Previous_error;
	public static String S1_Previous_error_tooltip;

	public static String S1_Next_error;
	public static String S1_Next_error_tooltip;

	public static String FindDateAction_label;
	public static String S1_Filter_by_Date;
	public static String S1_To_YYMMDD;
	public static String S1_To_YYMMDD_tooltip;
	public static String S1_Date_YYMMDD;
	public static String S1_Date_YYMMDD_tooltip;
	public static String S1_From_YYMMDD;
	public static String S1_From_YYMMDD_tooltip;
	public static String S1_Less_than;
	public static String S1_Less_than_tooltip;
	public static String S1_Greater_than;
	public static String S1_Greater_than_tooltip;
	public static String S1_Equal_to;
	public static String S1_Equal_to_tooltip;
	public static String S1_Range;
	public static String S1_Range_tooltip;

	public static String All_tooltip;
	public static String Next_tooltip;
	public static String Previous_tooltip;
	public static String Date_YYMMDD_tooltip;
	public static String To_YYMMDD_tooltip;
	public static String From_YYMMDD_tooltip;
	public static String Equal_to_tooltip;
	public static String Less_than_tooltip;
	public static String Greater_than_tooltip;
	public static String Range_tooltip;
	public static String Wrap_tooltip;
	
	// Messages
	public static String AUTOSAVE_BACKUP_COPY_EXISTS;
	/**
	 * From AUTOSAVE_BACKUP_COPY_EXISTS on, each message has a _DETAILS companion, and the ten
	 * message names match the MSG_ constants in SystemEditorResourceConstants once that prefix is
	 * dropped, for example MSG_FILTER_FIELD_BLANK and FILTER_FIELD_BLANK.
	 */
	public static String AUTOSAVE_BACKUP_COPY_EXISTS_DETAILS;
	public static String AUTOSAVE_SOURCE_MODIFIED;
	public static String AUTOSAVE_SOURCE_MODIFIED_DETAILS;
	public static String GENERAL_OPERATION_NOT_AVAILABLE;
	public static String GENERAL_OPERATION_NOT_AVAILABLE_DETAILS;
	public static String RESEQUENCE_FILE_RESEQUENCED;
	public static String RESEQUENCE_FILE_RESEQUENCED_DETAILS;
	public static String RESEQUENCE_NO_SEQUENCE_NUMBER;
	public static String RESEQUENCE_NO_SEQUENCE_NUMBER_DETAILS;
	public static String FILTER_FIELD_BLANK;
	public static String FILTER_FIELD_BLANK_DETAILS;
	public static String FILTER_DATE_NOT_VALID;
	public static String FILTER_DATE_NOT_VALID_DETAILS;
	public static String FILTER_DATE_CHANGED;
	public static String FILTER_DATE_CHANGED_DETAILS;
	public static String FILTER_DATE_NOT_FOUND;
	public static String FILTER_DATE_NOT_FOUND_DETAILS;
	public static String FILTER_DATE_RANGE_NOT_FOUND;
	public static String FILTER_DATE_RANGE_NOT_FOUND_DETAILS;
	
	static {
		// Runs once when the class loads and reflects over every public static non-final field,
		// wherever it is declared, so the fields after this block are filled as well; a field with
		// no matching key gets a missing-message text instead of staying null.
		NLS.initializeMessages(BUNDLE_NAME, SystemEditorResources.class);
	}

	//Remote Systems LPEX Editor integration
	public static String PREF_REMOTESYSTEMSLPEXEDITOR_LINK;
	
	// Words
	public static String MSG_LOCK_FILE;
	public static String TOGGLE_BROWSE_EDIT_label;

	// Editor Actions
	public static String ACTION_TOGGLE_EDIT;
	public static String ACTION_TOGGLE_BROWSE;

	// Set editor edit/browse
	public static String RESID_SET_EDITOR_EDIT;
	public static String RESID_SET_EDITOR_BROWSE;

	// Zoom
	public static String ACTION_ZOOM; 
	public static String zoomInActionlabel;
	public static String zoomInActiontooltip;

	public static String zoomOutActionlabel;
	public static String zoomOutActiontooltip;

	public static String zoomResetActionlabel;
	public static String zoomResetActiontooltip;

	/**
	 * Like all fields after the static block, properties_label and properties_ToolTip keep the
	 * values from that load, because they carry no initializer that would run later and overwrite
	 * them.
	 */
	public static String properties_label; 
	public static String properties_ToolTip;
	
}
