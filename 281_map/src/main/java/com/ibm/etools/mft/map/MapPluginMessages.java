/*
 * Holds the plug-in's translatable message strings as public static fields, filled from a
 * properties bundle when the class first loads, so callers read them directly.
 */
package com.ibm.etools.mft.map;

import org.eclipse.osgi.util.NLS;

public class MapPluginMessages extends NLS {
	/**
	 * Base name of the properties bundle whose keys are matched to these field names.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.map.messages"; //$NON-NLS-1$
	
	public static String Assembly_Label;

    public static String PID_CUSTOM_ESQL_INVALID_OUTPUT;
    public static String PID_CUSTOM_ESQL_NO_FILE;
    public static String PID_CUSTOM_ESQL_FILE_INACCESSIBLE;
    public static String PID_CUSTOM_ESQL_NO_ROUTINE;
    public static String PID_CUSTOM_ESQL_ROUTINE_CANNOT_BE_CALLED;
    public static String PID_CUSTOM_ESQL_ARGUMENT_MISMATCH;
    public static String PID_CUSTOM_ESQL_NO_VALUE;
    

	// Initialise the resource bundle
	static {
		// Runs once at class load, which fills every field below before any caller can read it.
		NLS.initializeMessages(BUNDLE_NAME, MapPluginMessages.class);
	}
	
	private MapPluginMessages() {
		// Cannot be instantiated
	}
}
