package com.ibm.etools.rad.templates.plugin;

public class BuildInfo
{	
	static public final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	/**
	 * Both level() and getWSABuildLevel() return this same constant, so changing it changes both.
	 */
	static public final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$ 
	/**
	 * Returns the full build level id.
	 * @return a string representing the build level
	 */
	public static String level()
	{
		return(fgBuildLevel);
	}
	/**
	 * Same value as level(); kept so either accessor name can be used.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	
}
