package com.ibm.etools.webservice.consumption.command;

/**
 * Provides build information.
 */

public class BuildInfo {
    public static final String copyright =
        "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Both BuildInfo classes hold this same build level string.
     */
    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

    /**
     * Returns the build level.
     * 
     * @return String
     */
    public static String level() {
        // level and getWSABuildLevel return the same constant.
        return fgBuildLevel;
    }
	/**
	 * Returns the build level.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
