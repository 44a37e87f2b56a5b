package com.ibm.etools.subuilder.view.udf;

/**
 * Build Information
 */

public class BuildInfo {
	
	/**
	 * Build level string returned by both level() and getWSABuildLevel(); the two methods always
	 * give the same value.
	 */
	public final static String copyright = "Licensed Materials -- Property of IBM\n" +
			"(c) Copyright International Business Machines Corporation, 2001,2003\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	* Get the build version info of the SUBuilder component.
	* 
	* @return the java.lang.String build version info for SUBuilder
	*/
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Get the WebSphere Studio Application Developer (WSAD) build version
	 * info.
	 * 
	 * @return the java.lang.String build version info for WSAD
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	// the build version info of this plug-in
	public final static String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
	};
