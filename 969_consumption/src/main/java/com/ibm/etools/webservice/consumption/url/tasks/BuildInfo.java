/*
 * Exposes one fixed build-level string. Both level() and getWSABuildLevel() return that same
 * constant, so either accessor can be used.
 */
package com.ibm.etools.webservice.consumption.url.tasks;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Company\n(c) Copyright Example Company, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the same value as getWSABuildLevel().
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the WSA build level of this plugin
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
