package com.ibm.etools.webtools.customtag.jstl.visualizers;

/**
 * Build identification constants for the visualizers package. It holds the same level string as
 * the palette copy.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme\n"
		+ "(c) Copyright Acme Software Corporation, 2001,2003\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// Build level of the software runtimes
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
