package com.ibm.etools.sqlbuilder.wizards;

/**
 * Build/version information - outputs the build string for this plugin.
 */

public class BuildInfo {

	public static final String copyright = 
    "Licensed Materials -- Property of Examplesoft\n" +
    "(c) Copyright Examplesoft, 2001,2003\n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static final String fgBuildLevel = "c:workingdir";

	/**
	 * level() and getWSABuildLevel() return the same constant, so callers of either see the same
	 * value.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
