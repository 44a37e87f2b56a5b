/*
 * Holds a single constant build-level string and returns it from two static accessors, so both
 * always report the same value.
 */
package com.ibm.etools.rad.model.visual.impl;

/**
 * Build level information.
 */

public class BuildInfo {

    /**
     * The copyright statement.
     */
    public static final String copyright =
    		"Licensed Materials -- Property of Example Vendor\n"+
			 "(c) Copyright Example Vendor, 2001,2002\n"+
			 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	public static final String fgBuildLevel= "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(); changing fgBuildLevel changes both results.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
