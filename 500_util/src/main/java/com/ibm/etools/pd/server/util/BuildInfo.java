package com.ibm.etools.pd.server.util;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" +
		"(c) Copyright Example Corp, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Gives the same value as level(), since both read fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
