package com.ibm.etools.tui.ui.views;

// Build level information for this plug-in
public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Software Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
    public static final String fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002";

    public static String level() {

        return fgBuildLevel;
    }

    /**
     * Returns the same constant as level(), so editing fgBuildLevel changes what both methods
     * report.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
