package com.ibm.etools.logging.ui;

/**
 * This class is used to display build information.
 */
public class BuildInfo 
{
	public static final String copyright = "Licensed Materials -- Property of Example Vendor and/or Example Partner\n" +
	                                                     "(c) Copyright Example Vendor Corporation, 2001, 2016." +
                                                      " " + " (c) Copyright Example Partner Ltd. 2017." +		
	                                                     "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	/**
	 * An empty string is returned as the build level, never null, so callers need no null check.
	 */
	public static final String fgWSABuildLevel = "";
	
	/**
	 * Constructor.
	 */
	public BuildInfo() 
	{ 
		super(); 
	}
	
	/**
	 * Get the WSA build level.
	 * 
	 * @return String - build level
	 */
	public static String getWSABuildLevel() 
	{ 
		// Returns the constant directly; no lookup happens at run time.
		return fgWSABuildLevel; 
	}
}
