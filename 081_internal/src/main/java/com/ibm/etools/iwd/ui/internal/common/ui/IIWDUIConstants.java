package com.ibm.etools.iwd.ui.internal.common.ui;

public class IIWDUIConstants {

    /** Name of the system variable for the dashboard launch URL */
    public static final String      LAUNCH_URL_DASHBOARD_SYSTEM_VARIABLE = "IWD.DashboardURL"; //$NON-NLS-1$
    
    /** Name of the system variable for the deployments launch URL */
    public static final String      LAUNCH_URL_DEPLOYMENTS_SYSTEM_VARIABLE = "IWD.DeploymentsURL"; //$NON-NLS-1$
    
    /**
     * Placeholder token inside a launch URL, to be replaced with the host name.
     */
    public static final String      HOST_VARIABLE = "{host}"; //$NON-NLS-1$
    
    /**
     * Server type ids beginning with this prefix belong to this tooling.
     */
    public static final String      IWD_SERVER_TYPE_PREFIX = "com.ibm.iwd"; //$NON-NLS-1$
    
    public static final String      EMPTY_STRING = ""; //$NON-NLS-1$

    public static final String      SPACE_STRING = " "; //$NON-NLS-1$

    public static final String      ASTERISK_STRING = "*"; //$NON-NLS-1$
}
