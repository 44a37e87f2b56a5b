/*
 * Collects string, character and numeric constants shared by the administration console:
 * resource-key suffixes, separator strings, file extensions, reason codes and message numbers.
 * Most values are literals. The perspective ID, the color names and the two message strings are
 * instead computed by calls to AdminConsolePluginUtil and MBDAUtilMessages when the interface is
 * first initialized. Loading this interface therefore runs that code, and those values are fixed
 * at that moment.
 */
package com.ibm.etools.mft.admin;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MBDAUtilMessages;
import com.ibm.etools.mft.util.WMQIConstants;

public interface IAdminConsoleConstants extends WMQIConstants{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	// Perspective constants
	public static final String PERSPECTIVE_NAME = "Perspective.name"; //$NON-NLS-1$
	
	/**
	 * The perspective ID is the plugin ID returned by AdminConsolePluginUtil followed by
	 * ".AdminPerspective", computed once at interface initialization.
	 */
	public static final String ADMIN_PERSPECTIVE_ID = AdminConsolePluginUtil.getPluginId() + ".AdminPerspective"; //$NON-NLS-1$
	
	//MBDA Editor Menu Constants
	public static final String MBDA_EVENT_LOG_MENU = "Admin.console.menu.editor.eventlog"; //$NON-NLS-1$
	public static final String MBDA_SUBSCRIPTIONS_MENU = "Admin.console.menu.editor.subscriptions"; //$NON-NLS-1$
	public static final String MBDA_TOPICS_MENU = "Admin.console.menu.editor.topics"; //$NON-NLS-1$
	public static final String MBDA_TOPOLOGY_MENU = "Admin.console.menu.editor.topology"; //$NON-NLS-1$
		
	public static final String DOMAIN_EXTENSION_NO_DOT ="configmgr"; //$NON-NLS-1$
	/**
	 * Built from DOMAIN_EXTENSION_NO_DOT, which must stay declared above it because an initializer
	 * may not name a later field by simple name. The result is ".configmgr".
	 */
	public static final String DOMAIN_EXTENSION = "." + DOMAIN_EXTENSION_NO_DOT; //$NON-NLS-1$
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	public static final String PRINT_NEW_LINE = "\n"; //$NON-NLS-1$
	/**
	 * Single-character separators kept as strings for concatenation. UNDERSCORE and the bracket
	 * constants further down hold the same kind of values as char.
	 */
	public static final String STR_space = " "; //$NON-NLS-1$
	public static final String STR_dot = "."; //$NON-NLS-1$
	public static final String STR_star = "*"; //$NON-NLS-1$
	public static final String STR_comma = ","; //$NON-NLS-1$
	public static final String STR_colon = ":"; //$NON-NLS-1$
	public static final String STR_semicolon = ";"; //$NON-NLS-1$
	public static final String STR_underscore = "_"; //$NON-NLS-1$
	public static final String STR_underscore_Line = "____________________________________________________________"; //$NON-NLS-1$

	public static final String STR_message = "message"; //$NON-NLS-1$
	public static final String STR_title = "title"; //$NON-NLS-1$
	public static final String STR_warning = "warning"; //$NON-NLS-1$
	public static final String STR_error = "error"; //$NON-NLS-1$
	public static final String STR_name = "name"; //$NON-NLS-1$
	public static final String STR_Button = "Button"; //$NON-NLS-1$
	public static final String STR_Label = "Label"; //$NON-NLS-1$

	/**
	 * These suffixes are appended to a base key to form related keys. For example,
	 * getIconImageWithError in AbstractBAPlugin uses KEY_error to cache the error-overlaid icon
	 * for "broker" under "broker.error", apart from the plain icon cached under "broker".
	 */
	public static final String KEY_label = ".label"; //$NON-NLS-1$
	public static final String KEY_type = ".type"; //$NON-NLS-1$
	public static final String KEY_text = ".text"; //$NON-NLS-1$
	public static final String KEY_title = ".title"; //$NON-NLS-1$
	public static final String KEY_message = ".message"; //$NON-NLS-1$
	public static final String KEY_tooltip = ".tooltip"; //$NON-NLS-1$
	public static final String KEY_desc = ".desc"; //$NON-NLS-1$
	public static final String KEY_icon = ".icon"; //$NON-NLS-1$
	public static final String KEY_disabled = ".disabled"; //$NON-NLS-1$
	public static final String KEY_overlay = ".overlay"; //$NON-NLS-1$
	public static final String KEY_alert = ".alert"; //$NON-NLS-1$
	public static final String KEY_warning = ".warning"; //$NON-NLS-1$
	public static final String KEY_error = ".error"; //$NON-NLS-1$
	public static final String KEY_server = ".server"; //$NON-NLS-1$
	public static final String KEY_xml = ".xml"; //$NON-NLS-1$
	public static final String KEY_dialog = ".dialog"; //$NON-NLS-1$
	public static final String KEY_single = ".single"; //$NON-NLS-1$
	public static final String KEY_multiple = ".multiple"; //$NON-NLS-1$

	public static final char UNDERSCORE = '_';
	public static final String IS_NULL = "is null"; //$NON-NLS-1$
	public static final char OPENING_BRACKET = '[';
	public static final char CLOSING_BRACKET = ']';

	/**
	 * Interface fields are implicitly public static final, so these color names are constants even
	 * without static. Each is read once by resource key, such as "Color.red", through
	 * AdminConsolePluginUtil.getResource. COLOR_BLACK differs only in spelling out static, which
	 * changes nothing here.
	 */
	public final String COLOR_RED = AdminConsolePluginUtil.getResource("Color.red"); //$NON-NLS-1$
	public final String COLOR_BLUE = AdminConsolePluginUtil.getResource("Color.blue"); //$NON-NLS-1$
	public final String COLOR_GREEN = AdminConsolePluginUtil.getResource("Color.green"); //$NON-NLS-1$
	public final String COLOR_ORANGE = AdminConsolePluginUtil.getResource("Color.orange"); //$NON-NLS-1$
	
	public final String COLOR_DARK_BLUE = AdminConsolePluginUtil.getResource("Color.darkBlue"); //$NON-NLS-1$
	public final String COLOR_DARK_GREEN = AdminConsolePluginUtil.getResource("Color.darkGreen"); //$NON-NLS-1$
	public final String COLOR_YELLOW = AdminConsolePluginUtil.getResource("Color.yellow"); //$NON-NLS-1$
	public final String COLOR_CYAN = AdminConsolePluginUtil.getResource("Color.cyan"); //$NON-NLS-1$
	public final String COLOR_LIGHT_BLUE = AdminConsolePluginUtil.getResource("Color.lightBlue"); //$NON-NLS-1$
	public final String COLOR_LIGHT_GREY = AdminConsolePluginUtil.getResource("Color.lightGrey"); //$NON-NLS-1$
	public final String COLOR_GREY = AdminConsolePluginUtil.getResource("Color.grey"); //$NON-NLS-1$
	public static final String COLOR_BLACK = AdminConsolePluginUtil.getResource("Color.black"); //$NON-NLS-1$
	public static final String SERVER_TOOLS_NATURE = "com.ibm.wtp.server.core.nature"; //$NON-NLS-1$
	/**
	 * 	static Strings for file validation
	 */ 
	public final String MSG_SET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
	
	/**
	 * Unlike DOMAIN_EXTENSION, these extensions carry no leading dot, so a full file name needs
	 * one added. For example, "x" + STR_dot + MESSAGE_SET_FILE_EXTENSION gives "x.mset".
	 */
	public static final String MESSAGE_SET_FILE_EXTENSION = "mset";			
	public static final String MQUEUE_EXTENSION = "mqsxmi";
	public static final String XML_SCHEMA_DEFINITION_FILE_EXTENSION ="mxsd";
	public static final String MESSAGE_SET__DEFINITION_FILE_EXTENSION = "msd";
	/**
	 * This label starts with a dot and ends in ".mxsd", the dotted form of
	 * XML_SCHEMA_DEFINITION_FILE_EXTENSION.
	 */
	public static final String INTERNAL_MESSAGE_SET__DEFINITION_FILE_LABEL = ".wmqi21.mxsd";
	public static final String MESSAGE_SET__CATEGORY = "category";			 
	public static final String MESSAGE_FLOW_SQL_EXTENSION = "esql";
	
	/**
	 * Resolved through the MBDAUtilMessages singleton at interface initialization; the text for
	 * the key "Information" is looked up once and kept.
	 */
	public static final String MESSAGE_INFORMATION = MBDAUtilMessages.getInstance().getString("Information"); //$NON-NLS-1$
	public static final String MESSAGE_UNAVAILABLE = MBDAUtilMessages.getInstance().getString("PluginAction.operationNotAvailableMessage"); //$NON-NLS-1$
	
	// Internal subscription names
	public static final String[] INTERNAL_SUBSCRIPTIONS = {"$SYS", "$ISYS"}; //$NON-NLS-1$ $NON-NLS-2$
	
	public final static int INITIAL_HORIZONTAL_SCROLL_BAR_POSITION = 0;
		
	// Reason codes and error message numbers
	public static final int QMGR_NOT_AVAILABLE_REASON_CODE = 2059;
	public static final int CONNECTION_BROKEN_CODE = 2009;
	
	/**
	 * The message numbers below run in ascending order from 857 to 991 with no repeats. Keeping
	 * that order makes a clash easy to spot when a new number is added.
	 */
	public static final int DELETE_EXEC_GROUP_MSGNUM=857;
	public static final int OPEN_EDITOR_ERROR_MSGNUM = 873;
	public static final int CMP_FAILURE_RESPONSE_MSGNUM = 874;
	public static final int CMP_UNKNOWN_RESPONSE_MSGNUM = 875;
	public static final int CMP_POTENTIAL_CONFLICT_MSGNUM = 876;
	public static final int CMP_CANNOT_PROCESS_CHANGE_MSGNUM = 877;
	public static final int PASTE_ERROR_MSGNUM = 878;
	public static final int CMP_NOT_INITIALIZED_EXCEPTION_MSGNUM = 889;
	public static final int CMP_EXCEPTION_MSGNUM = 890;
	public static final int CMP_SUCCESS_RESPONSE_MSGNUM = 892;
	public static final int UNABLE_TO_COMMUNICATE_WITH_CONFIGMGR = 893;
	public static final int INVALID_BROKERS_IN_TOPOLOGY = 894;
	public static final int DELETE_INTERNAL_SUBSCRIPTIONS = 897;
	public static final int CMP_UPDATE_EXCEPTION_MSGNUM = 900;
	public static final int ACL_RESTRICT_OPEN_EDITOR_MSGNUM = 901;
	public static final int MEMORY_ERROR_WITH_SCALED_IMAGE_MSGNUM = 905; 
	public static final int READ_ONLY_FILE_MSGNUM = 907; 
	public static final int UNABLE_TO_CREATE_FILE_MSGNUM = 908;
	public static final int EXCEPTION_CREATE_FILE_MSGNUM = 909;
	public static final int UNEXISTENT_FILE_MSGNUM = 910;
	public static final int ALREADY_EXISTING_FILE_MSGNUM = 911;
	public static final int NOT_VALID_TOPICS_FILE_MSGNUM = 912;
	public static final int INCOMPATIBLE_CONFIGMGR_VERSION = 913;
	/**
	 * QMGR_NOT_AVAILABLE (914) is a message number and differs from QMGR_NOT_AVAILABLE_REASON_CODE
	 * (2059), so the two names are not interchangeable.
	 */
	public static final int QMGR_NOT_AVAILABLE = 914;
	public static final int UNABLE_TO_REACH_QMGR = 915;
	public static final int DOMAIN_CONNECTION_EDITOR_OPEN_MSGNUM = 935;
	public static final int TOPOLOGY_DEPLOY_NOT_INITIATE_MSGNUM = 936;
	public static final int CANNOT_CREATE_IMAGE_MSGNUM = 954;
	public static final int NO_MORE_HANDLES_MSGNUM = 967;
	public static final int SUBSCRIPTIONS_CMP_FAILURE_RESPONSE_MSGNUM = 987;
	public static final int CMP_FAILURE_RESPONSE_BIP_MSGNUM = 991;
}
