package com.ibm.etools.rmxeditor.action;

public class BuildInfo {
	public final static String copyright =
		"Licensed Materials -- Property of Acme Tools Inc."
			+ "\n(c) Copyright Acme Tools Inc., 2001,2002"
			+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	/**
	 * level
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Alias of level(); both return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
