package com.ibm.etools.jsf.client.pagedata;

/**
 *	Defines the build level.
 */
public class BuildInfo {
	/**
	 * Contains the definition of the current build level.
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	/**
	 * Both accessors below return fgBuildLevel, so changing that constant changes what each of
	 * them reports.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Retrieves the current WSA build level 
	 * 
	 * @return Returns the current WSA build level.
	 */
	public static String getWSABuildLevel() {
		// Returns the same value as level(); the two differ only in name.
		return fgBuildLevel;
	}
	/**
	 * Retrieves the current build level.
	 * 
	 * @return the current build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

}
