package com.ibm.etools.sqlbuilder.views.with;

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

	public static String level() {
		// Both accessors return the same constant, so the level reported never changes at run
		// time.
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
