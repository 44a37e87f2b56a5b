package com.ibm.etools.rad.model.visual.gen.impl;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Current build ID
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Return the build ID being used.
	 * 
	 * @return String Build ID.
	 */
	public static String getWSABuildLevel() {
		// Returns the constant above; keep it equal to the copies in the other BuildInfo classes.
		return fgBuildLevel;
	}

	/**
	 * Return the build ID being used.
	 * 
	 * @return java.lang.String Build ID.
	 */
	public static String level() {
		// Same value as getWSABuildLevel, under a shorter name.
		return getWSABuildLevel();
	}

}
