package com.ibm.etools.rft.event;

public class BuildInfo
{
	public static final String copyright = 
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Corporation, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";


	public static String level()
	{
		return fgBuildLevel;
	}	
	
	/**
	 * Same value as level(); callers may use either name.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
}
