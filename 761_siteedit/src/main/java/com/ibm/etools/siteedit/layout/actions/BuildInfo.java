/*
 * Holds one fixed build-level string and returns it from two static accessors, so callers of
 * either get the identical value.
 */
package com.ibm.etools.siteedit.layout.actions;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corp., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns exactly the same constant as level(); neither accessor builds or formats anything.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}

}
