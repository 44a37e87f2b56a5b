/*
 * Holds a fixed build-level string and a notice text as constants; level() and getWSABuildLevel()
 * both return the same build-level value, so callers may use either.
 */
package com.ibm.etools.siteedit.layout.commands;

/**
 * Provides information for command versions.
 */
public class BuildInfo {
	/**
	 * Returned unchanged by both static accessors below.
	 */
	public static final String fgBuildLevel="20030505_0755-WB203-AD-V50D-techpreview";
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
	  "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	  "GSA ADP Schedule Contract with IBM Corp.";
	
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * get Build level info
	 */
	public static	String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
