package com.ibm.etools.sqlbuilder.views.select;

/**
 * Build level information.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2001,2003\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "c:workingdir";

/**
 * Returns the build level.
 */
public static String level() {
	return fgBuildLevel;
}
/**
 * Returns the build identifier for WSA
 */
public static String getWSABuildLevel() {
	// Same value as level(); both return the one build level string.
	return fgBuildLevel;
}
}
