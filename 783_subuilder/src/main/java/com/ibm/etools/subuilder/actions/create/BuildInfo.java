package com.ibm.etools.subuilder.actions.create;

/**
 * Holds the build level of this plugin.
 */
public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of IBM\n"//$NON-NLS-1$
            + "(c) Copyright International Business Machines Corporation, 2001,2003\n"//$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Answer the plugin build level
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Kept as a compile-time constant so both level() and getWSABuildLevel() return the same
     * value.
     */
    public static final String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5"; //$NON-NLS-1$

    /**
     * Same value as level(); both accessors exist so either name can be used by callers.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

}
