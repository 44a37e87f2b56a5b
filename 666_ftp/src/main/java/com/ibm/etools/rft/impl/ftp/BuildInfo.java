/*
 * Holds a fixed build-level string and returns it through two static accessors, with
 * getWSABuildLevel calling level().
 */
package com.ibm.etools.rft.impl.ftp;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the WebSphere Advanced version and build ID.
	 */
	public static String getWSABuildLevel()
	{
		// Going through level() keeps both accessors returning the same fgBuildLevel constant.
		return BuildInfo.level();
	}
}
