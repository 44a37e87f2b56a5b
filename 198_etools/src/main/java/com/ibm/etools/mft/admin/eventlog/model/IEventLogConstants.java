/*
 * Holds the event log editor's constants: display labels, column positions, icon paths, file
 * suffixes, XML tag and attribute names, and severity values. Most labels are looked up from
 * message bundles once, when the interface is first initialized, and stay fixed after that.
 * EventLogModel implements this interface and uses FILE_TXT, FILE_XML, TAG_LOG, TAG_EVENTFILTER
 * and INTRODUCTION directly.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

public interface IEventLogConstants extends IAdminConsoleConstants{
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Looked up through AdminConsolePluginUtil, unlike the labels below, which come from
   * BAEventLogMessages.
   */
  public static final String EVENT_LOG_EDITOR_NAME = AdminConsolePluginUtil.getNotFormatedResource("Admin.console.editor.evntlog.name");

  /**
   * Column headings for the event table, in the same order as the index constants that follow.
   */
  public static final String COLUMN_MESSAGE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.column.message.label"));
  public static final String COLUMN_SOURCE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.column.source.label"));
  public static final String COLUMN_TIMESTAMP = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.column.timestamp.label"));
  
  /**
   * Zero-based positions of the message, source and timestamp columns; any code mapping a column
   * to a field relies on these three staying in step with the heading order.
   */
  public static final int COLUMN_MESSAGE_INDEX = 0;
  public static final int COLUMN_SOURCE_INDEX = 1;
  public static final int COLUMN_TIMESTAMP_INDEX = 2;
  
  public static final String WARNING_TITLE = BAEventLogMessages.getInstance().getString("Admin.console.editor.evntlog.warning.title");  
  public static final String CONFIRM_CLEAR = BAEventLogMessages.getInstance().getString("Admin.console.editor.evntlog.confirmclear.label");
  /**
   * These icon and tooltip strings come from MBDAActionsMessages, the actions bundle, not from the
   * event log bundle.
   */
  public static final String RESTORE_ICON = MBDAActionsMessages.getInstance().getString("RestorePaneAction.icon");
  public static final String MAXIMIZE_ICON = MBDAActionsMessages.getInstance().getString("MaximizePaneAction.icon");
  public static final String RESTORE_DISABLED_ICON = MBDAActionsMessages.getInstance().getString("RestorePaneAction.icon.disabled");  
  public static final String MAXIMIZE_DISABLED_ICON = MBDAActionsMessages.getInstance().getString("MaximizePaneAction.icon.disabled");
  public static final String RESTORE_TOOLTIP = MBDAActionsMessages.getInstance().getString("RestorePaneAction.tooltip");  
  public static final String MAXIMIZE_TOOLTIP = MBDAActionsMessages.getInstance().getString("MaximizePaneAction.tooltip");
  
  /**
   * Labels for filtering, each read once from BAEventLogMessages.
   */
  public static final String FILTER_TITLE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.title"));
  public static final String FILTER_SEVERITIES_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.types.label"));
  public static final String FILTER_WARNING_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.type.warning"));
  public static final String FILTER_INFORMATION_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.type.information"));
  public static final String FILTER_ERROR_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.type.error"));
  public static final String FILTER_SOURCE_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.source.label"));
  public static final String FILTER_SOURCE_ALL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.source.all"));
  public static final String FILTER_SHOW_SEVERITIES_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.show.types"));
  public static final String FILTER_SHOW_SOURCE_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.show.source"));
  public static final String FILTER_SELECT_ALL_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.select.all"));
  public static final String FILTER_DESELECT_ALL_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.deselect.all"));
  public static final String FILTER_TIMESTAMP_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.timestamp"));
  public static final String FILTER_ALL_EVENTS_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.all.events"));
  public static final String FILTER_RESTORE_DEFAULTS_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.restore.defaults"));
  
  public static final String UPPER_TITLE_LABEL = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.title.upper")); 
  /**
   * These two hold resource keys, not looked-up text, so they must still be resolved before any
   * display.
   */
  public static final String UPPER_TITLE_FILTER_ITEMS = "Admin.console.editor.evntlog.title.filter.items"; 
  public static final String UPPER_TITLE_FILTER_ITEM = "Admin.console.editor.evntlog.title.filter.item"; 
  public static final String BOTTOM_TITLE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.title.bottom")); 
  
  public static final String NON_CONNECTED_WARNING = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.dialog.label"));
  
  /**
   * Icon paths, stored without a file extension.
   */
  public static final String INFORMATION_ICON = "full/obj16/log_info_obj";
  public static final String WARNING_ICON = "full/obj16/log_warning_obj";
  public static final String ERROR_ICON = "full/obj16/log_error_obj";
  
  /**
   * saveToFile appends FILE_TXT to a path with no dot and writes XML only for paths ending in
   * FILE_XML; FILE_XML also ends the filter file name.
   */
  public static final String FILE_TXT = ".txt";
  public static final String FILE_XML = ".xml";
  
  /**
   * Problem texts read once from BAEventLogMessages like the labels above.
   */
  public static final String SAVING_PROBLEM = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.SavingProblem"));
  public static final String STATE_PROBLEM = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.filter.ProblemSavingState"));
  
  /**
   * TAG_LOG is the root element name of EventLogModel's XML export; these strings appear verbatim
   * in the written XML.
   */
  public static final String TAG_LOG = "eventlog";
  public static final String TAG_ENTRY = "logentry";
  public static final String ATTR_ID = "id";
  public static final String TAG_SOURCE = "source";
  public static final String TAG_TIMESTAMP= "timestamp";
  public static final String TAG_DETAILS = "details";

  /**
   * TAG_EVENTFILTER is the "ef" piece of the filter file name, as in "dom_host_1_U_ef.xml".
   */
  public static final String TAG_EVENTFILTER = "ef";
  public static final String TAG_SEVERITIES = "severities";
  public static final String TAG_EVENT = "event";

  /**
   * Attribute name strings as they appear in XML.
   */
  public static final String ATTR_WARNING = "warning";
  public static final String ATTR_INFORMATION = "information";
  public static final String ATTR_ERROR = "error";
  public static final String ATTR_NAME = "name";
  public static final String ATTR_CHECKED = "checked";
  public static final String ATTR_VALUE = "value";
  public static final String ATTR_SOURCE = "source";
  public static final String ATTR_MESSAGE = "message";
  public static final String ATTR_TIMESTAMP = "timestamp";
  public static final String ATTR_SEVERITY = "severity";
  
  /**
   * toText writes INTRODUCTION followed straight by the current date, so any separator between
   * them must be part of the resource text.
   */
  public static final String INTRODUCTION = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.export.txt.introduction"));
  public static final String MESSAGE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.export.txt.message"));
  public static final String SOURCE = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.export.txt.source"));
  public static final String TIMESTAMP = BAEventLogMessages.getInstance().getString(("Admin.console.editor.evntlog.export.txt.timestamp"));
  /**
   * A fixed row of asterisks kept as a literal.
   */
  public static final String STARS_70 = "**********************************************************************";
  
  /**
   * Severity codes 0, 1 and 2 as boxed Integers; new Integer gives objects distinct from
   * Integer.valueOf results, so compare them with equals, not ==.
   */
  public static final Integer SEVERITY_INFORMATION = new Integer(0);
  public static final Integer SEVERITY_WARNING = new Integer(1);
  public static final Integer SEVERITY_ERROR = new Integer(2);
}
