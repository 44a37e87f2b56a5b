package com.ibm.etools.viewbuilder.dialogs;

public class BuildInfo {

	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors always report the same value.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2002\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
