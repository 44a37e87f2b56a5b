package com.ibm.etools.siteedit.style.edit;

/**
 * Build level information.  Update level with each build.
**/
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n"+
	                                        "(c) Copyright International Business Machines Corporation, 2001,2002\n"+
	                                        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The whole string is returned as the build identifier by level() and getWSABuildLevel(), so
	 * any change here shows up in both.
	 */
	public static final String fgBuildLevel =  "20030505_0755-WB203-AD-V50D-techpreview";

	/**
	 * Returns the string that identifies this build.
	 */
	public static String level(){
		return fgBuildLevel;
	}

	/**
	 * Gives the same value as level(); kept as a second entry point for callers that ask by this
	 * name.
	 */
	public static String getWSABuildLevel(){
		return level();
	}
}
