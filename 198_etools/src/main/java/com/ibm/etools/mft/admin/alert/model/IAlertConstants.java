/*
 * Holds the constants shared by the alert actions, filter and viewer: numeric alert states and
 * levels, string ids, icon paths, memento tag names, alert source indices and display strings.
 * Most display strings are looked up from MBDAAlertsMessages when the interface is initialized, so
 * the first access to any of those fields runs all the lookups. Fields set to string or int
 * literals are compile-time constants, and their values are copied into the classes that use them.
 */
package com.ibm.etools.mft.admin.alert.model;

/**
 * Constants shared by the alert model, actions and viewer.
 */
public interface IAlertConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
	 * Alert States: CONSTANTS
	 */
	// STATE
	public static final int ALERT_NONE = 0;
	/**
	 * QuietAlertAction chooses between ALERT_QUIET and ALERT_RINGING, while RemoveAlertAction
	 * writes ALERT_NONE (0).
	 */
	public static final int ALERT_QUIET = 1;
	public static final int ALERT_RINGING = 2;
	// ID's
	public static final String ALERT_NONE_ID = "ALERT_NONE";
	public static final String ALERT_QUIET_ID = "ALERT_QUIET";
	public static final String ALERT_RINGING_ID = "ALERT_RINGING";

	// LEVEL
	public static final int LEVEL_HIGH = 0;
	/**
	 * Levels run from 0 for high to 2 for low, so a smaller number means a higher level.
	 */
	public static final int LEVEL_MEDIUM = 1;
	public static final int LEVEL_LOW = 2;

	// Columns
	public static final String COLUMN_SEVERITY = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.columns.severity"); //$NON-NLS-1$
	/**
	 * Each column header is localized text resolved once, when the interface is initialized, not
	 * each time a header is read.
	 */
	public static final String COLUMN_SOURCE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.columns.source"); //$NON-NLS-1$
	public static final String COLUMN_DOMAIN = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.columns.domain"); //$NON-NLS-1$
	public static final String COLUMN_MESSAGE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.columns.message"); //$NON-NLS-1$

	// Icon keys
	public static final String ICON_ALERT_WARNING = "full/obj16/warning_obj";
	/**
	 * Icon keys are relative paths without a file extension.
	 */
	public static final String ICON_ALERT_RUNNING = "full/obj16/running_obj";
	public static final String ICON_ALERT_QUIET = "full/obj16/quiet_obj";
	public static final String ICON_ALERT_STATE = "full/obj16/sound_obj";

	// Viewer Title
	public static final String ALERT_VIEWER_TITLE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.name"); //$NON-NLS-1$
	/**
	 * Unlike ALERT_VIEWER_TITLE, these two hold message keys, not looked-up text, so code that
	 * uses them must resolve the text itself.
	 */
	public static final String ALERT_VIEWER_TITLE_FILTERED = "AlertViewer.title.filtered";
	public static final String ALERT_VIEWER_TITLE_UNFILTERED = "AlertViewer.title.unfiltered";

	// Alert Messages
	public final static String WARNING_NOTRUNNING_BROKER = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.stop.broker"); //$NON-NLS-1$
	/**
	 * These alert messages are resolved text; the names mark broker, execution group and message
	 * flow stop warnings, along with trace and waiting notices.
	 */
	public final static String WARNING_NOTRUNNING_EXCGROUP = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.stop.execgroup"); //$NON-NLS-1$
	public final static String WARNING_NOTRUNNING_MSGFLOW = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.stop.msgflow"); //$NON-NLS-1$
	public final static String INFO_USER_TRACE_NORMAL_MSGFLOW = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.trace.normal.msgflow"); //$NON-NLS-1$
	public final static String INFO_USER_TRACE_DEBUG_MSGFLOW = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.trace.debug.msgflow"); //$NON-NLS-1$
	public final static String WARNING_WAITING_DOMAIN = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.message.waiting.domain"); //$NON-NLS-1$

	// Clear and Remove Dialogs
	public final static String REMOVE_ALERTS_TITLE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.remove.dialog.title"); //$NON-NLS-1$
	/**
	 * The title and message shown in RemoveAlertAction's confirm dialog.
	 */
	public final static String REMOVE_ALERTS_MESSAGE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.remove.dialog.msg"); //$NON-NLS-1$

	/**
	 * The title and message shown in ClearViewerAction's confirm dialog.
	 */
	public final static String CLEAR_ALERTS_TITLE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.clear.dialog.title"); //$NON-NLS-1$
	public final static String CLEAR_ALERTS_MESSAGE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.clear.dialog.msg"); //$NON-NLS-1$

	// Filtering
	public final static String FILTER_ALERTS_TITLE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.filter.dialog.title"); //$NON-NLS-1$
	public final static String FILTER_ALERTS_LABEL = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.filter.dialog.label"); //$NON-NLS-1$
	public static final String TAG_FILTER = "filteredElements"; //$NON-NLS-1$
	/**
	 * The child name TAG_FILTER_ELEMENT, with its ID and allowed attributes, is what AlertsFilter
	 * reads in restoreState and writes in saveState.
	 */
	public static final String TAG_FILTER_ELEMENT = "element"; //$NON-NLS-1$
	public static final String TAG_FILTER_ELEMENT_ID = "ID"; //$NON-NLS-1$
	/**
	 * AlertsFilter treats the value "1" in this attribute as shown and writes "0" for hidden
	 * elements.
	 */
	public static final String TAG_FILTER_ELEMENT_ALLOWED = "allowed"; //$NON-NLS-1$

	public final static String FILTER_NO_BROKER = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.no.broker.msg"); //$NON-NLS-1$
	// Alert Sources
	public final static int INDEX_NO_ALERT = 0;
	/**
	 * Alert source indices start at 0 for no alert and run in consecutive steps up to 4.
	 */
	public final static int INDEX_NOT_RUNNING = 1;
	public final static int INDEX_USERTRACE_NORMAL = 2;
	public final static int INDEX_USERTRACE_DEBUG = 3;
	public final static int INDEX_WAITING = 4;


	/**
	 * Domain Waiting State CONSTANTS
	 */
	// Waiting State
	public static final String WAITINGSTATE_WAITING = "waiting";
	/**
	 * The waiting states are plain literals, not localized text.
	 */
	public static final String WAITINGSTATE_NOT_WAITING = "not.waiting";

	// Various Severity Strings
	public static final String SEVERITY_SEVERE = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.alert.severity.severe"); //$NON-NLS-1$
	public static final String SEVERITY_MEDIUM = MBDAAlertsMessages.getInstance().getString(
			"AlertViewer.alert.severity.medium"); //$NON-NLS-1$
	/**
	 * Severity labels are resolved text, looked up together with the other messages when the
	 * interface is initialized.
	 */
	public static final String SEVERITY_INFO = MBDAAlertsMessages.getInstance().getString("AlertViewer.alert.severity.info"); //$NON-NLS-1$


}
