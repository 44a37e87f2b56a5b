package com.ibm.etools.webedit.utils.internal;

/**
 * Holds only static constants and accessors, so no instance is ever needed.
 */
public class BuildInfo
{

	// Build level identifier: build date, build number and release tag.
	public final static String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

	public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** 
	 *
	 * Answer the build level.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}

	/* answer a string containing the WSA build level identifier */
	public static String getWSABuildLevel()
	{
		// Returns the same constant as level(), so editing fgBuildLevel changes both accessors
		// together.
		return fgBuildLevel;
	}

}
