/*
 * Gives this views package a fixed build-level string, returned unchanged by both level() and
 * getWSABuildLevel().
 */
package com.ibm.etools.viewbuilder.views;

public class BuildInfo {
	public static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * Each accessor returns the same constant, so either can be used.
	 */
	public static String level() {
		return fgBuildLevel;		
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
