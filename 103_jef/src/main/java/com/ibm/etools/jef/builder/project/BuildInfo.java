package com.ibm.etools.jef.builder.project;

/**
 * Holds the fixed build identifier of this package; level() and getWSABuildLevel() both return the
 * same constant.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
			"(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1"; //$NON-NLS-1$

	/**
	 * Return a String showing the build identifier of this build
	 */
	public static String level() {
		// Delegates so both accessors always report the same value.
		return BuildInfo.getWSABuildLevel();
	}

	/**
	 * Returns the WSA build id.
	 */
	public static String getWSABuildLevel() {
		return (String) BuildInfo.fgBuildLevel;
	}
}
