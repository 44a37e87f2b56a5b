package com.ibm.etools.rad.templates.wizard.ui.util;

/**
 * Reports build information for the template wizard.
 */

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 	* Answers the receiver's build level.
	 	*/

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both names always give one value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
