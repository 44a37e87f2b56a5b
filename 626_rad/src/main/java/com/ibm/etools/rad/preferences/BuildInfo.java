package com.ibm.etools.rad.preferences;

/**
 * Build level information.
 */
public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * The hard-coded build level, returned unchanged by level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";//$NON-NLS-1$
	
	/**
	 * Returns the build level, as given by level().
	 */
	public static String getWSABuildLevel()
	{
		// Gives the same value as level().
		String buildDate = level();
		return buildDate;
	}
	
	/**
	 * Returns the hard-coded build level.
	 */
	public static String level()
	{
		return fgBuildLevel;
	
	}
}
