package com.ibm.etools.webedit.css.actions;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Acme Tooling\n" + "(c) Copyright Acme Tooling Holdings, 2001,2004\n" + "US Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with Acme Tooling.";
	/**
	 * Build identifier returned unchanged by both accessors below; they never differ.
	 */
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * WSAB build level string.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
}
