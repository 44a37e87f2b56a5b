package com.ibm.etools.websphere.runtime.locator;

/**
 * Build level information.
 */
public class BuildInfo {
	/**
	 * The build level.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";	//$NON-NLS-1$
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
	                "(c) Copyright Example Vendor, 2001,2002\n" + //$NON-NLS-1$
	                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 */
	public static String level() {
		// Both accessors return the same constant, so callers of either see an identical build
		// level.
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); kept as a second public entry point.
		return fgBuildLevel;
	}
}
