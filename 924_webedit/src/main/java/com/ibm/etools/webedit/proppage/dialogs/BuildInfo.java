/*
 * Holds fixed license and build-level strings as constants and returns the build level through two
 * static accessors.
 */
package com.ibm.etools.webedit.proppage.dialogs;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Ltd., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors report the identical build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
