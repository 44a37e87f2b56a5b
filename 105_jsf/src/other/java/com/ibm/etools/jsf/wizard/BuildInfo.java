package com.ibm.etools.jsf.wizard;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Ltd., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Gives the same value as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	
}
