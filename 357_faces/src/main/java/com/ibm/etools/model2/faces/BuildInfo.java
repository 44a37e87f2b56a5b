package com.ibm.etools.model2.faces;

/**
 * Build level information for this plugin.
 */
public class BuildInfo {

    final static public String copyright = "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
        "(c) Copyright Acme Widgets, 2001,2005\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$

    /**
     * Kept identical to the string returned by level(); the two are separate literals, so a build
     * level change must update both.
     */
    public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

    /**
     * Provide access to the static build level routine
     */
    public static String level() {
        return "20060215_1100-RD-V6011-ifix001";
    }
    
    /**
     * Return the WSA build level for this plugin
     * @return String the build level
     */
    public static String getWSABuildLevel() {
        // Delegates to level(), so it reports the same string as level() and not a separately
        // maintained value.
        return level();
    }
}
