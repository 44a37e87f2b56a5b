package com.ibm.etools.rad.templates.model;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n(c) Copyright Northwind Software, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
	
	// build Id of the form yyyymmdd_hhmm-comments
	public static final String fgBuildLevel= "20030423_0853-WB203-AD-V50D-PTF";  
	
	/**
	 * Returns the same constant as getWSABuildLevel; both are kept as separate entry points.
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
		// fgBuildLevel is a compile-time constant, so callers inline it and must be recompiled
		// when it changes.
		String wsaBuildLevel = fgBuildLevel;
		return wsaBuildLevel;
	}
}
