package com.ibm.etools.sqlbuilder.expressionbuilder.actions;

/**
 * This class defines build related constants.
 */
public class BuildInfo {

    public static final String fgBuildLevel = "c:workingdir";
    public static final String copyright = "Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Ltd., 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    /**
    * Returns the short build level
    * @return the short build level
    */
    public static String level() {
        // Returns the constant as it stands, so the level is whatever fgBuildLevel holds at
        // compile time.
        return fgBuildLevel;
    }
    /**
     * Same value as level(); both names read the one constant, so changing fgBuildLevel changes
     * both.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
