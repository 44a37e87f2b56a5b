package com.ibm.etools.rad.templates.model.gen;

/**
 * This class duplicates the model package BuildInfo; keep both build levels identical.
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n(c) Copyright Northwind Software, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
	
	// build Id of the form yyyymmdd_hhmm-comments
	public static final String fgBuildLevel= "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * Returns the same constant as getWSABuildLevel.
	 */
	public static String level(){
		return fgBuildLevel;
	}
	/**
	 *  getWSABuildLevel returns the build level of the WSA product.
	 * 
	 */
	public static String getWSABuildLevel()
	{
		// Compile-time constant; callers inline it and need recompiling after a change.
		String wsaBuildLevel = fgBuildLevel;
		return wsaBuildLevel;
	}
}
