package com.ibm.etools.siteedit.layout.editor;

/**
 * Provides build information for this plugin.
 */
public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the fixed build level string held in fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Alias of level(), so both names return the same string.
	 */
	public static String getWSABuildLevel() {
		return level();
	}

	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
}
