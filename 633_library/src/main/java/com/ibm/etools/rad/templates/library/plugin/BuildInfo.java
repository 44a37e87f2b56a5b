package com.ibm.etools.rad.templates.library.plugin;

public class BuildInfo {

	/**
	 * Both level() and getWSABuildLevel() return this same constant, so changing it changes both.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n(c) Copyright Northwind Labs, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	
	/**
	 * Get the appropriate level of the software.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Get the appropriate level of the software.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
