package com.ibm.etools.mapping.util.provider.xml;

public class BuildInfo {
	public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";
	
	/**
	 * Both accessors return the same fixed build-level string, so callers may use either name.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public static final String copyright = 
		"Licensed Materials -- Property of Example Vendor\n"
		+ "(c) Copyright Example Vendor, 2001,2002\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
