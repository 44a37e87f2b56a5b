package com.ibm.etools.rft;

/**
 * This class describes the information of current plugin relating to build.
 */

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Single source for the build level; getWSABuildLevel returns this same value.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Return the Shared Whole Assembly's build level
	 */
	public static String getWSABuildLevel()
	{
		return level();
	}
}
