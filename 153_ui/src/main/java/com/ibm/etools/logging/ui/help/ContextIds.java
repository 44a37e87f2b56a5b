/*
 * Builds help context ids by appending a fixed suffix to the plugin's id.
 */
package com.ibm.etools.logging.ui.help;

import com.ibm.etools.logging.ui.LoggingUIPlugin;

/**
 * Help context ids for the logging preferences.
 * 
 */
public interface ContextIds
{
	/**
	 * Read once when the interface is initialized; it is the plugin bundle's symbolic name,
	 * trimmed.
	 */
	public static final String PLUGIN_ID = LoggingUIPlugin.getPluginId();
	
	public static final String LOGGING_PREF_BASE_PAGE = PLUGIN_ID + ".lgpp0010";
	public static final String LOGGING_PREF_PLUGIN_LEVEL = PLUGIN_ID + ".lgpp0020";
	public static final String LOGGING_PREF_ARCHIVE_DAYS = PLUGIN_ID + ".lgpp0040";
	public static final String LOGGING_PREF_WORKBENCH_LEVEL = PLUGIN_ID + ".lgpp0050";
}
