package com.ibm.etools.validation.jsp;

public class BuildInfo {

    public final static  String copyright = 
            "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
            "(c) Copyright Acme Software Ltd., 2001,2002\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

    /**
     * Build level string, returned unchanged by both accessors below.
     */
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; /* level information, cleartext */

    /** get the build level */
    public static String level() {
        return fgBuildLevel;
    }
    
    /** get the build level */
    public static String getWSABuildLevel() {
        // Returns the same value as level().
        return fgBuildLevel;
    }
}
