/*
 * Holds a fixed build-level string, returned unchanged by two static accessors, next to a licence
 * notice constant.
 */
package com.ibm.etools.siteedit.layout.range;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
