package com.ibm.etools.mdl.util;

/**
 * Externalizes the build level.
 */
 
public class BuildInfo {	
	
	/**
	 * Both level() and getWSABuildLevel() return this value.
	 */
	public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1";
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
	+ "(c) Copyright Example Vendor, 2001,2004\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the build level.
	 */
	public static String level() {
		// This returns the same constant as getWSABuildLevel().
		return fgBuildLevel;
	}		

	/**
	 * Returns the Build Level for WSA
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
		
}
