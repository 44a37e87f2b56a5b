/*
 * Defines the help context IDs that the RAS user interface attaches to its preference tabs, wizard
 * pages, editor and log viewer. Each ID is the plugin ID, a dot, a four-letter group code and a
 * four-digit number. The preference tab classes pass these strings to WorkbenchHelp.setHelp, so
 * the help shown for a control is found by the exact string. As interface fields they are
 * implicitly public, static and final, and a class that implements the interface can use them
 * without qualifying them.
 */
package com.ibm.etools.pd.ras.help;

import com.ibm.etools.pd.ras.RASPlugin;

/**
 * Context IDs for RAS preference pages, wizards, dialogs, and views.
 */
public interface ContextIds {

	/**
	 * Every ID below starts with this prefix, so changing RASPlugin.PLUGIN_ID changes every string
	 * in this interface at once.
	 */
	public final static String PLUGIN_ID = RASPlugin.PLUGIN_ID;

	// Activity Log Preference Page
	public final static String ACTLOG_PREF_FORMAT_DATE = PLUGIN_ID
			+ ".alpp0010";

	/**
	 * Within a group the number rises by 10 per control, and the hundreds digit moves to a new
	 * block for a separate setting: 0010 and 0020 are the date and time formats, 0110 is sorting
	 * and 0210 is filtering.
	 */
	public final static String ACTLOG_PREF_FORMAT_TIME = PLUGIN_ID
			+ ".alpp0020";

	public final static String ACTLOG_PREF_SORT_RECORDS = PLUGIN_ID
			+ ".alpp0110";

	/**
	 * LogAnalyzerFilterPrefPage attaches this ID to the filter tab's whole composite rather than
	 * to a single widget.
	 */
	public final static String ACTLOG_PREF_FILTER_PROPERTIES = PLUGIN_ID
			+ ".alpp0210";

	// Symptom Database Preference Page
	public final static String SYMDB_PREF_DATABASE = PLUGIN_ID + ".sdpp0010";

	/**
	 * The add dialog has an ID distinct from the database list at 0010. Every value in this
	 * interface is distinct, and two controls given the same string would show the same help.
	 */
	public final static String SYMDB_PREF_DATABASE_ADD_DIALOG = PLUGIN_ID
			+ ".sdpp0020";

	public final static String SYMDB_PREF_URL = PLUGIN_ID + ".sdpp0110";

	/**
	 * The name and URL fields of the add and edit dialogs use four separate numbers, 0120 to 0150,
	 * so each of the four fields has its own help entry.
	 */
	public final static String SYMDB_PREF_URL_ADD_DIALOG_NAME = PLUGIN_ID
			+ ".sdpp0120";

	public final static String SYMDB_PREF_URL_ADD_DIALOG_URL = PLUGIN_ID
			+ ".sdpp0130";

	public final static String SYMDB_PREF_URL_EDIT_DIALOG_NAME = PLUGIN_ID
			+ ".sdpp0140";

	public final static String SYMDB_PREF_URL_EDIT_DIALOG_URL = PLUGIN_ID
			+ ".sdpp0150";

	// Log Agents Preference Page
	public final static String LOGAGENTS_PREF_AGENT_LIST = PLUGIN_ID
			+ ".lapp0010";

	public final static String LOGAGENTS_PREF_ADD_AGENT = PLUGIN_ID
			+ ".lapp0020";

	// New Symptom Database Wizard/Page
	public final static String NEW_SYMDB_LOCATION = PLUGIN_ID + ".nsdb0010";

	public final static String NEW_SYMDB_NAME = PLUGIN_ID + ".nsdb0020";

	public final static String NEW_SYMDB_DESCRIPTION = PLUGIN_ID + ".nsdb0030";

	public final static String NEW_SYMDB_CREATE_FOLDER = PLUGIN_ID + ".nsdb0040";

	// Export Symptom Database Wizard/Page
	public final static String EXPORT_SYMDB_RESOURCE = PLUGIN_ID + ".esdb0010";

	public final static String EXPORT_SYMDB_DESTINATION = PLUGIN_ID
			+ ".esdb0020";

	public final static String EXPORT_SYMDB_XML_FORMAT = PLUGIN_ID + ".esdb0030";

	public final static String EXPORT_SYMDB_OVERWRITE_FILE = PLUGIN_ID
			+ ".esdb0040";

	// Import Symptom Database Wizard/Page
	public final static String IMPORT_SYMDB_HOST_LOCAL = PLUGIN_ID
			+ ".isdb0010";

	public final static String IMPORT_SYMDB_HOST_REMOTE = PLUGIN_ID
			+ ".isdb0020";

	public final static String IMPORT_SYMDB_LOCATION = PLUGIN_ID + ".isdb0030";

	public final static String IMPORT_SYMDB_FILE = PLUGIN_ID + ".isdb0040";

	public final static String IMPORT_SYMDB_OVERRIDE_RESOURCE = PLUGIN_ID
			+ ".isdb0050";

	public final static String IMPORT_SYMDB_CREATE_FOLDER = PLUGIN_ID
			+ ".isdb0060";

	// Import a WAS Log WizardPage
	public final static String IMPORT_WASLOG_HOST_LIST = PLUGIN_ID + ".iwlg0010";

	public final static String IMPORT_WASLOG_HOST_ADDRESS = PLUGIN_ID
			+ ".iwlg0020";

	public final static String IMPORT_WASLOG_IBM_RAC_PORT = PLUGIN_ID
			+ ".iwlg0030";

	public final static String IMPORT_WASLOG_WAS_HOME = PLUGIN_ID + ".iwlg0040";

	public final static String IMPORT_WASLOG_LOG_FILE = PLUGIN_ID + ".iwlg0050";

	public final static String IMPORT_WASLOG_PROJECT = PLUGIN_ID + ".iwlg0060";

	public final static String IMPORT_WASLOG_MONITOR = PLUGIN_ID + ".iwlg0070";

	// Import XML Log Page
	public final static String IMPORT_XMLLOG_LOG_FILE = PLUGIN_ID + ".ixlg0010";

	public final static String IMPORT_XMLLOG_PROJECT = PLUGIN_ID + ".ixlg0020";

	public final static String IMPORT_XMLLOG_MONITOR = PLUGIN_ID + ".ixlg0030";

	public final static String IMPORT_XMLLOG_DATA_APPEND = PLUGIN_ID
			+ ".ixlg0040";

	public final static String IMPORT_XMLLOG_DATA_REPLACE = PLUGIN_ID
			+ ".ixlg0050";

	// Symptom Database Editor
	public final static String SYMDB_EDITOR_PAGE_OVERVIEW = PLUGIN_ID
			+ ".sdbe0010";

	/**
	 * The editor numbers its entries by area: 00xx for its two pages, 01xx for the details fields,
	 * 02xx for symptom, 03xx for solution, 04xx for directive, 05xx for the popup actions and 06xx
	 * for the find controls.
	 */
	public final static String SYMDB_EDITOR_PAGE_DETAILS = PLUGIN_ID
			+ ".sdbe0020";

	public final static String SYMDB_EDITOR_DETAILS_NAME = PLUGIN_ID
			+ ".sdbe0110";

	public final static String SYMDB_EDITOR_DETAILS_URL = PLUGIN_ID
			+ ".sdbe0120";

	public final static String SYMDB_EDITOR_DETAILS_LOCATION = PLUGIN_ID
			+ ".sdbe0130";

	public final static String SYMDB_EDITOR_DETAILS_DESCRIPTION = PLUGIN_ID
			+ ".sdbe0140";

	public final static String SYMDB_EDITOR_SYMPTOM = PLUGIN_ID + ".sdbe0210";

	public final static String SYMDB_EDITOR_SYMPTOM_DESCRIPTION = PLUGIN_ID
			+ ".sdbe0220";

	public final static String SYMDB_EDITOR_SOLUTION = PLUGIN_ID + ".sdbe0310";

	public final static String SYMDB_EDITOR_SOLUTION_DESCRIPTION = PLUGIN_ID
			+ ".sdbe0320";

	public final static String SYMDB_EDITOR_DIRECTIVE = PLUGIN_ID + ".sdbe0410";

	public final static String SYMDB_EDITOR_DIRECTIVE_DESCRIPTION = PLUGIN_ID
			+ ".sdbe0420";

	public final static String SYMDB_EDITOR_DIRECTIVE_FFDC = PLUGIN_ID
			+ ".sdbe0430";

	public final static String SYMDB_EDITOR_POPUP_ADD_SYMPTOM = PLUGIN_ID
			+ ".sdbe0510";

	public final static String SYMDB_EDITOR_POPUP_ADD_SOLUTION = PLUGIN_ID
			+ ".sdbe0520";

	public final static String SYMDB_EDITOR_POPUP_ADD_DIRECTIVE = PLUGIN_ID
			+ ".sdbe0530";

	public final static String SYMDB_EDITOR_POPUP_DELETE = PLUGIN_ID
			+ ".sdbe0540";

	public final static String SYMDB_EDITOR_FIND_WHAT = PLUGIN_ID + ".sdbe0610";

	public final static String SYMDB_EDITOR_FIND_CASE = PLUGIN_ID + ".sdbe0620";

	// Activity Log Viewer
	public final static String ACTLOG_VIEW_PANE_LOG = PLUGIN_ID + ".algv0010";

	/**
	 * The viewer follows the same scheme: 00xx for panes, 01xx for popup actions, 02xx for the
	 * sort dialog and 03xx for the filter dialog, which has one entry each for error, warning and
	 * information.
	 */
	public final static String ACTLOG_VIEW_PANE_RECORD = PLUGIN_ID + ".algv0020";

	public final static String ACTLOG_VIEW_PANE_ANALYSIS = PLUGIN_ID
			+ ".algv0030";

	public final static String ACTLOG_VIEW_POPUP_ANALYZE = PLUGIN_ID
			+ ".algv0110";

	public final static String ACTLOG_VIEW_POPUP_RELOAD_SYMDB = PLUGIN_ID
			+ ".algv0120";

	public final static String ACTLOG_VIEW_POPUP_LOAD_SYMDB = PLUGIN_ID
			+ ".algv0130";

	public final static String ACTLOG_VIEW_POPUP_REFRESH = PLUGIN_ID
			+ ".algv0140";

	public final static String ACTLOG_VIEW_DIALOG_SORT = PLUGIN_ID + ".algv0210";

	public final static String ACTLOG_VIEW_DIALOG_FILTER = PLUGIN_ID
			+ ".algv0310";

	public final static String ACTLOG_VIEW_DIALOG_FILTER_ERROR = PLUGIN_ID
			+ ".algv0320";

	public final static String ACTLOG_VIEW_DIALOG_FILTER_WARNING = PLUGIN_ID
			+ ".algv0330";

	public final static String ACTLOG_VIEW_DIALOG_FILTER_INFORMATION = PLUGIN_ID
			+ ".algv0340";

}
