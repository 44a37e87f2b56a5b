/*
 * Exposes one fixed build-level string through two static accessors, level() and
 * getWSABuildLevel(), which both return the same constant; the class keeps no other state.
 */
package com.ibm.etools.subuilder.mqudf;

public class BuildInfo {
    public static final String copyright =
        "Licensed Materials -- Property of Acme Tools\n" +
        "(c) Copyright Acme Tools, 2001,2003\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Tools.";
    public static final String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
    
    public static String level() {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
