package com.ibm.etools.jsf.palette.actions;

/**
 * Holds this package's build level string; getWSABuildLevel and level both return the same
 * constant.
 */
public class BuildInfo {
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

	public static final String copyright= "Licensed Materials -- Property of Example Vendor\n" + 
		"(c) Copyright Example Vendor Inc., 2001,2004\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Example Vendor.";
	public static String level() {
		return fgBuildLevel;
		}
	public static String getWSABuildLevel() {
		return level();
	}
	
}
