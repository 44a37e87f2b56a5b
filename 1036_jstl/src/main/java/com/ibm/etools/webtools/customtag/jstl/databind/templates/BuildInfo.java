package com.ibm.etools.webtools.customtag.jstl.databind.templates;

/**
 * This class contains the build information for the current tool set being used.
 */
public class BuildInfo {

	/**
	 * Build level string returned by level().
	 */
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + 
					"(c) Copyright International Business Machines Corporation, 2001,2003\n" + 
					"US Government Users Restricted Rights - Use, duplication or disclosure " + 
					"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the WSA Build Level.
	 */
	public static String getWSABuildLevel() {
		// Returns a literal equal to fgBuildLevel; if the build level changes, both strings must
		// be changed together or the two methods will disagree.
		return "20040221_1249-WB2111-AD-V511D-ifix002";
	}

}
