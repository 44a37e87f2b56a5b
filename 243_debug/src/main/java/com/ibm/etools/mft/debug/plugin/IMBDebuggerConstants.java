package com.ibm.etools.mft.debug.plugin;

/**
 * Constants which can be used anywhere in the debugger.
 *
 */
public interface IMBDebuggerConstants
{
    static final public String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$ 
            + "(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$ 
            + "US Government Users Restricted Rights - " //$NON-NLS-1$ 
            + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$ 
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$
            
    /**
     * Default hostname name when attaching to a remote engine.
     */
    public static final String DEFAULT_HOSTNAME = "localhost"; //$NON-NLS-1$

	/**
	 * Default Java port number.
	 */
	public static final String DEFAULT_JAVA_PORT = "9997"; //$NON-NLS-1$
    
    /**
     * Launch attribute key for remote debug hostname.
     */
    public static final String ATTR_HOST_NAME =
        MBDebugPlugin.getDefault().getPluginId() + ".attr_hostname"; //$NON-NLS-1$

    /**
     * Launch attribute key for remote portnumber.
     */
    public static final String ATTR_JAVA_PORT_NUMBER =
        MBDebugPlugin.getDefault().getPluginId() + ".attr_javaportname"; //$NON-NLS-1$

	/**
	 * These attribute names are fixed strings rather than plug-in relative, so they keep the same
	 * value whatever the bundle is called.
	 */
	public static final String WSA_HOST_ATTR = "com.ibm.debug.wsa.host"; //$NON-NLS-1$
	public static final String WSA_PORT_ATTR = "com.ibm.debug.wsa.port"; //$NON-NLS-1$

    /**
     * Java debugger command to complete step into source action.
     */
    public static final String STEP_INTO_SOURCE_COMMAND_ID =
        "com.ibm.etools.mft.debug.debugview.toolbar.stepIntoSource"; //$NON-NLS-1$
    /**
     * Java debugger command to complete run to complete action.
     */
    public static final Object RUN_TO_COMPLETE_COMMAND_ID =
        "com.ibm.etools.mft.debug.debugview.toolbar.runToComplete"; //$NON-NLS-1$

    /**
     * Preference value for debug engine call back response.
     */
    public static final String DEBUG_CREATION_TIME_OUT = "debug_target_creation_timeOut"; //$NON-NLS-1$

    /**
     * Default value for debug engine call back response time out.
     */
    public static final int DEFAULT_TIME_OUT = 1000;

    /**
     * Preference value for debug tool trace log enablement.
     */
    public static final String DEBUG_ENABLE_TRACE_LOG = "debug_trace_log_enabled"; //$NON-NLS-1$

    /**
     * Default value for debug tool trace log, not enabled by default.
     */
    public static final boolean DEFAULT_ENABLE_TRACE_LOG = false;

    /**
     * Query string for finding an extension of type EventGeneratorDescriptor for the preference model view option.
     */
    public static final String EG_MODEL_VIEW_OPTION = "EG_Model_View_Option"; //$NON-NLS-1$


    /**
     * Query string for finding an extension of type EventGeneratorDescriptor for the preference debug enabled model view option.
     */
    public static final String EG_DEBUG_ENABLED_OPTION = "EG_Debug_Enabled_Option"; //$NON-NLS-1$

}
