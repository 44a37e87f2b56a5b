package com.ibm.etools.jsf.extended.palette.actions;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
            "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    public static final String fgBuildLevel = "20050823_1543-WB303-RAD-V601-iFix001"; //$NON-NLS-1$

    static public String level() {
        return fgBuildLevel;
    }

    /**
     * Returns exactly what level returns, so changing fgBuildLevel changes both.
     */
    static public String getWSABuildLevel() {
        return level();
    }

}
