package com.ibm.etools.pd.ras.help;

/**
 * Both accessors return the same constant, so callers of either name always get an identical build
 * level string.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The build level.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Gets and returns the current build level.
	 * 
	 * @return Current build level
	 */
	public static String level() {

		return fgBuildLevel;
	}

	/**
	 * Gets and returns the current build level.
	 * 
	 * @return Current build level
	 */
	public static String getWSABuildLevel() {

		return fgBuildLevel;
	}

}
