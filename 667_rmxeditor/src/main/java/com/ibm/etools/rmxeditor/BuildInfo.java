package com.ibm.etools.rmxeditor;

public class BuildInfo {
	public final static String copyright =
		"Licensed Materials -- Property of Acme Tools Inc."
			+ "\n(c) Copyright Acme Tools Inc., 2001,2002"
			+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";

	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * level
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Same result as level(); both accessors return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
