/*
 * Holds a fixed build-level string and returns it from both static methods, level() and
 * getWSABuildLevel(), which give the same value; the class keeps no state beyond its constants.
 */
package com.ibm.etools.siteedit.wizard.ui;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
						 "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
						 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
			
	public static String level() { return fgBuildLevel; }
	
	/**
	 * Returns the build level of WSA.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
