package com.ibm.etools.sqlwizard.views;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of Example Systems Inc.\n"
			+ "(c) Copyright Example Systems Inc., 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";
	public static final String fgBuildLevel = "20030620_1432-WB211-AD-V51D-GM";
	/**
	 * level() and getWSABuildLevel() both return this one constant, so changing the build level
	 * only ever means editing fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same build level as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}


}
