package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.LoggingParsersPlugin;

/**
 * Debug switch of the log parser UI: true when the plug-in runs in debug mode (its "debug" option
 * set in the platform's debug options).
 */
public class Debug
{
	public static boolean debug()
	{
		LoggingParsersPlugin plugin = LoggingParsersPlugin.getPlugin();
		return plugin != null && plugin.isDebugging();
	}
}
