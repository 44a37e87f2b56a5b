package com.ibm.etools.webservice.was.v51.creation.ejb.ui.command;

/**
 * Holds the build label of this plug-in; level() and getWSABuildLevel() both return the same
 * constant, so callers of either see one value.
 */
public class BuildInfo {
	/** label for the build level */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

	/** The copyright information */
	public static final String copyright = "Licensed Materials -- Property of Acme Tooling\n"
			+ "(c) Copyright Acme Tooling, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tooling.";

	/******************************************************************************
	* An easy way to query the build level
	******************************************************************************/
	public static String level() {
		// Returns the label unchanged; no parsing of its parts is done here.
		return fgBuildLevel;
	}

	/******************************************************************************
	* Returns the build number
	******************************************************************************/
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
