package com.ibm.etools.sqlbuilder.views.execute;

/**
 * Build level information.
 */
public class BuildInfo {

	/**
	 * Reflects level of this feature
	 */
	public static final String fgBuildLevel = "c:workingdir"; 

	/**
	 * @return level of this feature
	 */
	public static String level() {
		// Both accessors return this same constant, so the feature level and the WSA level always
		// match.
		return fgBuildLevel;
	}

	/**
	 * @return current level of WSA
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); the two cannot differ while both read fgBuildLevel.
		return fgBuildLevel;
	}


	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
