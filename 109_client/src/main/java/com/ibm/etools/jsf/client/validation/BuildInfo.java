package com.ibm.etools.jsf.client.validation;

/**
 * Contains information about the build in the plugin
 *
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Returned unchanged by level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	/**
	 * Same value as getWSABuildLevel().
	 */
	public static String level() {
		return getWSABuildLevel();
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
