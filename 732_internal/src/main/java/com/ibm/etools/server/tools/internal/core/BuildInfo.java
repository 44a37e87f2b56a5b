package com.ibm.etools.server.tools.internal.core;

/**
 * Provides identifying information about the build.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Systems\n" +
	"(c) Copyright Acme Systems, 2001,2002\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Gives the same result as level(), so callers may use either name.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
