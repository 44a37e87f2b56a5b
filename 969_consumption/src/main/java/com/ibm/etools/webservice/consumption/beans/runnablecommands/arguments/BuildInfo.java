/*
 * Keeps one build-level constant and hands it out through two static methods that return the
 * identical value.
 */
package com.ibm.etools.webservice.consumption.beans.runnablecommands.arguments;

public class BuildInfo {
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static final String copyright = 
		"Licensed Materials -- Property of Acme Tools Inc.\n"
			+ "(c) Copyright Acme Tools Inc., 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";

	public static String level() { 
		return fgBuildLevel;
	} 
	
	/**
	 * Alias of level(); both read fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
