package com.ibm.etools.webedit.selection;

/**
 * 	Build Level class.
 */
public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Both level() and getWSABuildLevel() return this constant, so changing it changes both
	 * reported levels.
	 */
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

	/**
	 * Returns the build level.
	 * @return String
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the WSA build level.
	 * @return WSA Build Level
	 */
	public static String getWSABuildLevel()
	{
		// Same value as level(); no separate WSA level is kept.
		return fgBuildLevel;
	}
}
