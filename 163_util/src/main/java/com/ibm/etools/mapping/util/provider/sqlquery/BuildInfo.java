/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.mapping.util.provider.sqlquery;

public class BuildInfo {
	/**
	 * Returns level.
	 */
	static public String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns version.
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level(), so both callers always see an identical value.
		return fgBuildLevel;
	}

	/**
	 * Build level string.
	 */
	public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA"; //$NON-NLS-1$

	/**
	 * Non-localized.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
