package com.ibm.etools.webbrowser;

/**
 * Holds the build level as a constant; both accessors below return the same string, so changing
 * the field changes both.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Labs\n(c) Copyright Acme Labs, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Labs.";
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * @return the WSA build level, the same value as {@link #level()}
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
