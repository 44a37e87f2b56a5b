package com.ibm.etools.webservice.was.creation.ui.command;

/**
 * A few simple methods to retrieve information about this build
 */
public class BuildInfo
{
	public final static String copyright = "Licensed Materials -- Property of Sample Works\n(c) Copyright Sample Works, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$
	/**
	 * Constant and never computed, so every call returns this exact text until the source is
	 * changed.
	 */
	public static final String fgBuildLevel = "20050316_1724-WB213-AD-V512D-ifix007"; //$NON-NLS-1$
	/**
	 * Returns the build level for this build.
	 * 
	 * @return String
	 */
	public static String level()
	{
			return fgBuildLevel;		
	}
	
	/**
	 * Returns the same value as level(), so both names always give the fixed build level string.
	 */
	public static String getWSABuildLevel()
	{
    	return level();
	}
}
