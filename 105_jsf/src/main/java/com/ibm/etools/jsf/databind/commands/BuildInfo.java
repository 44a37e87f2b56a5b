package com.ibm.etools.jsf.databind.commands;

/**
 * This class lists information about the build level of the source from which the plug-in was built.
 */
public class BuildInfo {
	
	/**
	 * Returns the same constant as getWSABuildLevel; both names are kept for callers.
	 */
	public static String level() { 
		return fgBuildLevel; 
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/** The build level of the code as a string. */
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

    public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2004\n"
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
