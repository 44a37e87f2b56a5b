/*
 * Supplies a fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.mapping.util;

public class BuildInfo
{	
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";
	
	/**
	 * Return the build level of the plugin.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level, so both accessors always agree.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
