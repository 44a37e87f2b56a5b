package com.ibm.etools.jbcf.common;

public class BuildInfo {
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static final String copyright =
		"Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
