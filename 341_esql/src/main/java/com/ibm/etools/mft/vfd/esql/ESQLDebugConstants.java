package com.ibm.etools.mft.vfd.esql;

public interface ESQLDebugConstants {
    
    static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Identifiers of the ESQL model presentation and the ESQL editor.
     */
    static final String ESQL_MODEL_IDENTIFIER = "com.ibm.etools.mft.vfd.esql.ESQLModelPresentation"; //$NON-NLS-1$
    /**
     * Matches the editor ID under which ESQL source is opened.
     */
    static final String ESQL_EDITOR_ID        = "com.ibm.etools.mft.esql.editor.EsqlEditor";

    /* Run buttons */
    static final int ACTION_DEBUG_PAUSE = 0;
    /**
     * Values 0 to 7 identify the debug actions; each action needs its own distinct value.
     */
    static final int ACTION_DEBUG_RUN = 1;
    static final int ACTION_DEBUG_STEP_OVER = 2;
    static final int ACTION_DEBUG_STEP_INTO = 3;
    static final int ACTION_DEBUG_STEP_OUT = 4;
    static final int ACTION_DEBUG_STEP_RETURN = 5;
    static final int ACTION_DEBUG_RUN_TO_CURSOR = 6;
    static final int ACTION_DEBUG_END = 7;

    /*
     * Launch configuration constants
     */
    // The identifier of the VFD ESQL launcher
    public static final String ID_ESQL_LAUNCHER = "com.ibm.etools.mft.vfd.esql.launch.ESQLLauncher"; //$NON-NLS-1$
    
    /**
     * The name of this launch configuration attribute that specifies the host name of the target 
     * VFD engine for this launcher.
     */
    public static final String LC_ATTRIB_HOST_ID = "com.ibm.etools.mft.vfd.esql.launch.attrib.hostName"; //$NON-NLS-1$
    /**
     * Used when the launch configuration gives no host name.
     */
    public static final String LC_DEFAULT_HOST_ID = "localhost"; //$NON-NLS-1$
    
    /**
     * The name of this launch configuration attribute that specifies the engine name of 
     * VFD's eligible engines for this launcher.
     */
    public static final String LC_ATTRIB_ENGINE_ID = "com.ibm.etools.mft.vfd.esql.launch.attrib" + "engineName"; //$NON-NLS-1$
    /**
     * An empty default means no engine name has been chosen.
     */
    public static final String LC_DEFAULT_ENGINE_ID = ""; //$NON-NLS-1$
    
    /**
     * The name of this launch configuration attribute that specifies the engine type of 
     * eligible flowengine for this launcher.
     */
    public static final String LC_ATTRIB_ENGINE_TYPE = "com.ibm.etools.mft.vfd.esql.launch.attrib" + ".engineType"; //$NON-NLS-1$
    public static final String LC_DEFAULT_ENGINE_TYPE = "DataFlowEngine"; //$NON-NLS-1$
    
    /**
     * The name of this launch configuration attribute that specifies the engine process id
     * of eligible flowengine for this launcher.
     */
    public static final String LC_ATTRIB_ENGINE_PROCESS_ID = "com.ibm.etools.mft.vfd.esql.launch.attrib" + ".ProcessID"; //$NON-NLS-1$
    public static final String LC_DEFAULT_ENGINE_PROCESS_ID = "Unknown"; //$NON-NLS-1$
    
    /**
     * The name of this launch configuration attribute that specifies the local esql filename of  
     * flowengine for this launcher.
     */
    public static final String LC_ATTRIB_LOCALFILENAME = "com.ibm.etools.mft.vfd.esql.launch.attrib" + ".LOCALFILENAME"; //$NON-NLS-1$
    public static final String LC_DEFAULT_LOCALFILENAME = ""; //$NON-NLS-1$

    /*
     * Preference constants
     */

    /** Preference key for querying if constants are shown */
    public static final String PREF_SHOW_CONSTANTS = "com.ibm.etools.mft.vfd.esql.show_constants";//$NON-NLS-1$
    /** Preference key for qualified name is shown */
    public static final String PREF_SHOW_QULIFIED_NAME = "com.ibm.etools.mft.vfd.esql.show_qulified_name"; //$NON-NLS-1$
    /** Preference key for SCHEMA variable is shown */
    public static final String PREF_SHOW_SCHEMA_VARIABLE = "com.ibm.etools.mft.vfd.esql.show_schema_variable"; //$NON-NLS-1$
    /** Preference key for MODULE variable is shown */
    public static final String PREF_SHOW_MODULE_VARIABLE = "com.ibm.etools.mft.vfd.esql.show_module_variable"; //$NON-NLS-1$

    /**
     * These are the names of the variable groups shown in the variables view. They have to be the
     * same names the engine uses when it reports variables.
     */
    public static final String SCHEMA_CONSTANTS = "SchemaConstants"; //$NON-NLS-1$
    public static final String MODULE_CONSTANTS = "ModuleConstants"; //$NON-NLS-1$
    public static final String MODULE_SCALARS = "ModuleScalarVariables"; //$NON-NLS-1$
    public static final String MODULE_SCALAR_REFERENCES = "ModuleScalarReferences"; //$NON-NLS-1$
    public static final String MODULE_TREE_REFERENCES = "ModuleTreeReferences"; //$NON-NLS-1$
    public static final String ROUTINE_CONSTANTS = "RoutineConstants"; //$NON-NLS-1$
    public static final String ROUTINE_SCALARS = "RoutineScalarVariables"; //$NON-NLS-1$
    public static final String ROUTINE_SCALAR_REFERENCES = "RoutineScalarReferences"; //$NON-NLS-1$
    public static final String ROUTINE_TREE_REFERENCES = "RoutineTreeReferences"; //$NON-NLS-1$
}
