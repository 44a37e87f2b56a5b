/*
 * Exposes one fixed build-level string through two static accessors, getWSABuildLevel and level,
 * which both return the same constant.
 */
package com.ibm.etools.sqlbuilder.provider;

/**
 * SQL Query Editor build information.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Build level
	 */
	public static final String fgBuildLevel = "c:workingdir";

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Gives the same value as getWSABuildLevel, so either accessor can be used.
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
