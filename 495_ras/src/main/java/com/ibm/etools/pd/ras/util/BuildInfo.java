package com.ibm.etools.pd.ras.util;

/**
 * This class maintains the build information for all of the plug-ins 
 * of the RAS component.
 */
public class BuildInfo {
    public static final String copyright = 
    "Licensed Materials -- Property of Sample Vendor\n"
    + "(c) Copyright Sample Vendor, 2001,2002\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Single build stamp returned by both level() and getWSABuildLevel(), so changing it here
	 * changes both reported levels.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level ()
	{
		// the level of the RAS feature.
		return fgBuildLevel;
	}

	/**
	 * Alias of level(); both read the same constant, so callers get identical strings.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
