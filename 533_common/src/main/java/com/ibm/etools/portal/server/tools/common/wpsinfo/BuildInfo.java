package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class BuildInfo
{
	public static final String fgBuildLevel = "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";

	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor Corporation, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Returns the build level of the component
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Same value as level(), kept under a second name for callers that ask for it this way.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
