package com.ibm.etools.subuilder.actions;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, " +
    "2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	public static final String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
	
	public static String level () {
		return fgBuildLevel;
	}

    /**
     * Returns the same value as level().
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
