package com.ibm.etools.rad.templates.wizard.preferences;

/*
 * Holds build information.
 */

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
	    "(c) Copyright Example Corp, 2001,2002\n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//Build Level
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; // yyyyMMdd_HHmm-ImageName

    /**
     * Returns the string representation of the build level.
     * 
     * @return String
     */
    public static String level() {
        // Both accessors return the same constant, so the build level and the WSA build level can
        // never differ.
        return fgBuildLevel;
    }
	//Returns the WSA build level
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	
}
