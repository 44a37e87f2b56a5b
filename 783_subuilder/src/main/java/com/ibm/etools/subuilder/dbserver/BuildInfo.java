package com.ibm.etools.subuilder.dbserver;

/**
 * BuildInfo contains the build level information
 */
public class BuildInfo {
    // copyright information
    public final static String copyright = 
        "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright International Business " +
        "Machines Corporation, 2001,2003\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM " +
        "Corp.";

    // Build level information follows
    public final static String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
    
    /**
     * Returns fgBuildLevel unchanged, so editing that constant changes what every caller reports.
     */
    public static String level()
    {
        return fgBuildLevel;
    }

    /**
     * Gives the same value as level(), so callers using either name always agree.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
