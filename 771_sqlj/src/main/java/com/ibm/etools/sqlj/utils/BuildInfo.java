package com.ibm.etools.sqlj.utils;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + 
	"(c) Copyright Example Vendor, 2001,2003\n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel = "c:workingdir";
	
	/**
	 * Returns the build level string.
	 *
	 * @return the build level string
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns fgBuildLevel, exactly as level() does.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
