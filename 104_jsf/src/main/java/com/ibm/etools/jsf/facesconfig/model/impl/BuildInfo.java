package com.ibm.etools.jsf.facesconfig.model.impl;

public class BuildInfo
{
    public static final String fgBuildLevel =
        "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
    public final static String copyright =
        "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
        "(c) Copyright Example Corporation, " + //$NON-NLS-1$
        "2001,2004\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Example Corp."; //$NON-NLS-1$  

    public static String level()
    {
        return fgBuildLevel;
    }
    /**
     * Delegates to level(), so the two accessors can never differ.
     */
    public static String getWSABuildLevel()
    {
        return level();
    }
}
