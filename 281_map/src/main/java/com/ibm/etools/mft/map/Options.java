/*
 * Keeps the map plug-in's global debug switches as public static flags, which MapPlugin.start
 * fills through initOptions from the platform's debug options. Callers read the flags directly,
 * and each one stays false until initOptions has set it.
 */
package com.ibm.etools.mft.map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class Options {
	
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	public static String PLUGIN_ID ="com.ibm.etools.mft.map"; //$NON-NLS-1$
	
	public static boolean DEBUG = false;
	public static boolean DEBUG_LOAD = false;
	public static boolean DEBUG_VALIDATION = false;
	public static boolean DEBUG_GENERATION = false;
	public static boolean DEBUG_INDEXING = false;
	public static boolean DEBUG_DOMAIN = false;
	public static boolean DEBUG_PERF = false;
	public static boolean DEBUG_EXECUTION = false;
	
	public static boolean DEBUG_XPATH = false;
	public static final String DEBUG_XPATH_ID = "com.ibm.msl.xml/debug/xpath"; //$NON-NLS-1$
	
	/**
	 * Sets DEBUG from the plug-in's debugging state. It reads each sub-flag only when DEBUG is
	 * true, otherwise leaving the sub-flags at their current values. An option counts as on only
	 * when its value equals "true" ignoring case, so a missing option gives false.
	 */
	public static void initOptions(Plugin plugin) {
		try {
			DEBUG = plugin.isDebugging();
			if (DEBUG) {
				DEBUG_LOAD = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/load")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_VALIDATION = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/validation")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_DOMAIN = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/domain")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_GENERATION = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/generation")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_INDEXING = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/indexing")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_PERF = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/performance")); //$NON-NLS-1$ //$NON-NLS-2$
				DEBUG_EXECUTION = "true".equalsIgnoreCase(Platform.getDebugOption(PLUGIN_ID + "/debug/execution")); //$NON-NLS-1$ //$NON-NLS-2$
				
				// This option is read under its own full ID, not under PLUGIN_ID.
				DEBUG_XPATH = "true".equalsIgnoreCase(Platform.getDebugOption(DEBUG_XPATH_ID)); //$NON-NLS-1$
			}
		} catch (Exception ex) {
		}	
	}

	
	public static boolean isDebuggingXPath() {
		return DEBUG_XPATH;
	}
}
