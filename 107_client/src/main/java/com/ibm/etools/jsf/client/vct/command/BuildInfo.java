package com.ibm.etools.jsf.client.vct.command;

public class BuildInfo {

	/**
	 * Build metadata only; level() and getWSABuildLevel() both return the same constant.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor Corporation, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Constant representing the integration build level.
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
	
	/**
	 * Returns a String representing the integration build level.
	 * @return the level.
	 */
	public static String level() { 
		return fgBuildLevel;
	}

	/**
	 * Returns a String representing the current cumulative build level.
	 * @return the level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
