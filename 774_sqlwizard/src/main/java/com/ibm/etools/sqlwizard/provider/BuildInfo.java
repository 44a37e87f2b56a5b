package com.ibm.etools.sqlwizard.provider;

/**
 * This class contains the build token, which identifies the specific build of the source code.
 */

public class BuildInfo
{

	public static final String copyright = 
"Licensed Materials -- Property of IBM\n" +
"(c) Copyright International Business Machines Corporation, 2001,2003\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The build token shared by level() and getWSABuildLevel(); both accessors return this same
	 * constant.
	 */
	public static final String fgBuildLevel = "20030620_1432-WB211-AD-V51D-GM";

	public static String level() { return fgBuildLevel; }

	/**
	 * Same value as level(), kept as a second accessor name for callers that use it.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
