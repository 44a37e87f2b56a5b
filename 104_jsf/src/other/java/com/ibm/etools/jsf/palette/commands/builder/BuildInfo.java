package com.ibm.etools.jsf.palette.commands.builder;

public class BuildInfo {
	public static final String copyright= "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String fgBuildLevel= "20041126_1413-WB213-AD-V512D-ifix006";

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Identical to level; both return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
