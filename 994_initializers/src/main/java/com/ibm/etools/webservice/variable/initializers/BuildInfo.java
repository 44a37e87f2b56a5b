package com.ibm.etools.webservice.variable.initializers;

/**
 * Holds fixed build identifiers as static constants; nothing here depends on instance state.
 */
public class BuildInfo {

    public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";

    /**
     * Kept as a public constant string; no method reads it.
     */
    public static final String copyright = "Licensed Materials -- Property of Acme\n"
	    + "(c) Copyright Acme Software Ltd., 2001,2003\n"
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Returns the build level of this feature.
     * 
     * @return the build level of this feature
     */
    public static String level() {
	return fgBuildLevel;
    }

    /**
     * Delegates to level(), so both accessors always return the same fgBuildLevel constant.
     */
    public static String getWSABuildLevel() {
	return BuildInfo.level();
    }
}
