/*
 * Holds the shared identifiers for ESQL debugging: model and preference keys, numeric debugger
 * action codes, launch attribute keys paired with default values, and the names of the variable
 * groups for a module or a routine. Every field is a compile-time constant, including those built
 * from ESQLDebugPlugin.PLUGIN_ID, so each value is inlined into the classes that read it and
 * changing one means recompiling them.
 */
package com.ibm.etools.mft.vfd.esql;

/**
 * Constants interface for property and name identity.
 */

public interface ESQLDebugConstants {
	public final static String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// Constants
	public static final String ESQL_MODEL_IDENTIFIER = ESQLDebugPlugin.PLUGIN_ID + ".ESQLModelPresentation"; //$NON-NLS-1$
	/**
	 * Written out in full because its prefix differs from PLUGIN_ID.
	 */
	public static final String ESQL_EDITOR_ID = "com.ibm.etools.mft.esql.editor.EsqlEditor"; //$NON-NLS-1$

	// Debugger actions
	public static final int ACTION_DEBUG_PAUSE = 0;
	/**
	 * Together with ACTION_DEBUG_PAUSE above, the action codes run from 0 to 7 with no gaps or
	 * repeats, so a new action needs an unused value.
	 */
	public static final int ACTION_DEBUG_RUN = 1;
	public static final int ACTION_DEBUG_STEP_OVER = 2;
	public static final int ACTION_DEBUG_STEP_INTO = 3;
	public static final int ACTION_DEBUG_STEP_OUT = 4;
	public static final int ACTION_DEBUG_STEP_RETURN = 5;
	public static final int ACTION_DEBUG_RUN_TO_CURSOR = 6;
	public static final int ACTION_DEBUG_END = 7;

	public final static String ID_ESQL_LAUNCHER =
		"com.ibm.etools.mft.vfd.esql.launch.ESQLLauncher";

	/**
	 * Each LC_ATTRIB_* key is followed by the LC_DEFAULT_* value for the same attribute; for
	 * example, the host key pairs with "localhost".
	 */
	public final static String LC_ATTRIB_HOST_ID =
		"com.ibm.etools.mft.vfd.esql.launch.attrib.hostName";
	public final static String LC_DEFAULT_HOST_ID = "localhost";

	public final static String LC_ATTRIB_ENGINE_ID =
		"com.ibm.etools.mft.vfd.esql.launch.attribengineName";
	public final static String LC_DEFAULT_ENGINE_ID = "";

	public final static String LC_ATTRIB_ENGINE_TYPE =
		"com.ibm.etools.mft.vfd.esql.launch.attrib.engineType";
	public final static String LC_DEFAULT_ENGINE_TYPE = "DataFlowEngine";

	public final static String LC_ATTRIB_ENGINE_PROCESS_ID =
		"com.ibm.etools.mft.vfd.esql.launch.attrib.ProcessID";
	public final static String LC_DEFAULT_ENGINE_PROCESS_ID = "Unknown";

	public final static String LC_ATTRIB_LOCALFILENAME =
		"com.ibm.etools.mft.vfd.esql.launch.attrib.LOCALFILENAME";
	public final static String LC_DEFAULT_LOCALFILENAME = "";

	/**
	 * Preference keys are the plugin ID plus a suffix; for example, this one gives
	 * "com.ibm.etools.mft.vfd.esql.show_constants".
	 */
	public final static String PREF_SHOW_CONSTANTS = ESQLDebugPlugin.PLUGIN_ID + ".show_constants";
	public final static String PREF_SHOW_QULIFIED_NAME = ESQLDebugPlugin.PLUGIN_ID + ".show_qulified_name";
	public final static String PREF_SHOW_SCHEMA_VARIABLE =
		ESQLDebugPlugin.PLUGIN_ID + ".show_schema_variable";
	public final static String PREF_SHOW_MODULE_VARIABLE =
		ESQLDebugPlugin.PLUGIN_ID + ".show_module_variable";

	// Constants for the variables hierarchy
	public final static String SCHEMA_CONSTANTS = "SchemaConstants"; //$NON-NLS-1$
	/**
	 * Module and routine scopes each get four separately named groups (constants, scalars, scalar
	 * references and tree references), while schema scope has only a constants group.
	 */
	public final static String MODULE_CONSTANTS = "ModuleConstants"; //$NON-NLS-1$
	public final static String MODULE_SCALARS = "ModuleScalarVariables"; //$NON-NLS-1$
	public final static String MODULE_SCALAR_REFERENCES = "ModuleScalarReferences"; //$NON-NLS-1$
	public final static String MODULE_TREE_REFERENCES = "ModuleTreeReferences"; //$NON-NLS-1$

	public final static String ROUTINE_CONSTANTS = "RoutineConstants"; //$NON-NLS-1$
	public final static String ROUTINE_SCALARS = "RoutineScalarVariables"; //$NON-NLS-1$
	public final static String ROUTINE_SCALAR_REFERENCES = "RoutineScalarReferences"; //$NON-NLS-1$
	public final static String ROUTINE_TREE_REFERENCES = "RoutineTreeReferences"; //$NON-NLS-1$
}
