package com.ibm.etools.siteedit.sitelib.core;

/**
 * Fixed build identification strings exposed through static accessors.
 */
public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Acme\n"
			+ "(c) Copyright Acme Holdings Ltd, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public static final String fgBuildLevel =
		"20030505_0755-WB203-AD-V50D-techpreview";

	/**
	 * Returns the same constant as getWSABuildLevel, so both report one build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
}
