/*
 * Holds fixed build-identification strings; level() and getWSABuildLevel() both return the same
 * fgBuildLevel constant, so either accessor gives identical results.
 */
package com.ibm.etools.sqlwizard;

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" + //$NON-NLS-1$
    "(c) Copyright Acme Widgets, 2001,2003\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; //$NON-NLS-1$
	
	/**
	 * Compile-time constant, so code that reads it directly gets the value copied in when that
	 * code is compiled.
	 */
	public static final String fgBuildLevel = "20030620_1432-WB211-AD-V51D-GM"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
     */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
