/*
 * Holds the plug-in's shared constants: plug-in and nature ids, common strings and characters,
 * connection defaults, the MQ trace preference names and values, and the default wait time.
 * RADPlugin and RADMessagesUtil pick them up by implementing the interface.
 */
package com.ibm.etools.mft.rad;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

public interface RADConstants {
	// Define the Copyright
	static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";
	
	public static final String RAD_PLUGIN_ID = "com.ibm.etools.mft.rad";
	public static final String BAR_PLUGIN_ID = "com.ibm.etools.mft.bar";
	public static final String PLUGIN_NAME = "Plugin.name";
	
	// Common Constants
	public static final String EMPTY_STRING = "";
	public static final String STR_dot = ".";
	public static final String STR_star = "*";
	public static final String STR_colon = ":";
	public static final String STR_name = "name";
	public static final String STR_run = "run";
	public static final String STR_debug = "debug";
	public static final String STR_Deployables = "Deployables";
	public static final String STR_UTF8 = "UTF-8";
	public static final char CHR_dot = '.';
	public static final char CHR_slash = '/';
	
	public static final String HOST_DEFAULT_VALUE = "localhost";
	/**
	 * The plain port default is empty, while PORT_DEFAULT_1414_VALUE gives a filled-in
	 * alternative.
	 */
	public static final String PORT_DEFAULT_VALUE = "";
	public static final String PORT_DEFAULT_1414_VALUE = "1414";
	public static final String ARCHITECTURE_DEFAULT_VALUE = "32";
	
	/*
	 * Debugger Support
	 */
	public static final String DEBUGGER_EXTENSION_POINT = RAD_PLUGIN_ID + STR_dot + "debugger";
	
	public static final String MSGFLOW_NATURE_ID = "com.ibm.etools.mft.flow.messageflownature";
	public static final String MSET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature";
	
	public static final String HOST = "host";
	public static final String PORT = "port";
		
	/**
	 * Trace types are stored as strings in the preferences; RADPlugin.setMQTraceOptions parses the
	 * stored value and acts only on 0 and 5.
	 */
	public static final int TRACE_MQ_CLIENT_NONE = 0;
	public static final int TRACE_MQ_CLIENT_FILE = 5;
	public static final String PREF_TRACE_MQ_CLIENT_TYPE = "TRACE_MQ_CLIENT_TYPE";
	public static final String PREF_TRACE_MQ_CLIENT_FILE = "TRACE_MQ_CLIENT_FILE";
	/**
	 * Evaluated when the interface is first loaded, so the platform's workspace location must be
	 * known by then. The default trace file is mqtrace.log directly under that location, in the
	 * operating system's path form.
	 */
	public static final IPath WORKSPACE_PATH = Platform.getLocation();
	public static final String TRACE_MQ_CLIENT_FILE_DEFAULT = 
		WORKSPACE_PATH.append("mqtrace.log").toOSString(); 
	/**
	 * Message number handed to RADMessagesUtil.postErrorMessage when the trace file cannot be
	 * opened.
	 */
	public static final int TRACE_MQ_FILE_ERROR = 832;
	/**
	 * Given in milliseconds, so the default is 20 seconds; RADPlugin registers it as the default
	 * for PREF_CMP_WAIT_TIME_MS.
	 */
	public static final long CMP_WAIT_TIME_MS_DEFAULT = 20000;
	public static final String PREF_CMP_WAIT_TIME_MS = "CMP_WAIT_TIME_MS";
	
	public static final String SYSTEM_BRK_CONFIG = "SYSTEM.BKR.CONFIG";
	
	
}
