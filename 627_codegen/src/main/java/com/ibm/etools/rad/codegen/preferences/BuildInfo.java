/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.rad.codegen.preferences;

public class BuildInfo {

	// WSA Application Developer Build Level
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	
    public static final String copyright =
        "Licensed Materials -- Property of Example Vendor Inc.\n"
      + "(c) Copyright Example Vendor Inc., 2001,2002\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Returns the same constant as getWSABuildLevel, so callers of either accessor get identical
	 * text.
	 */
	public static String level() {
		return fgBuildLevel;
	}
		
	/** 
	 * Return build level of WSA.
	 */
	public static String getWSABuildLevel() {

	    String buildLevel = fgBuildLevel;
		
		return buildLevel;
	}

}
