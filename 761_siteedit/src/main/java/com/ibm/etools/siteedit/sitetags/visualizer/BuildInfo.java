package com.ibm.etools.siteedit.sitetags.visualizer;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" +
		"(c) Copyright Example Corporation, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
	/**
	 * Both accessors return the same constant, so callers of either see the identical build
	 * string.
	 */
	public static String getWSABuildLevel(){ return fgBuildLevel ; }
 
	/**
	 * Same value as getWSABuildLevel.
	 */
	public static String level(){ return fgBuildLevel ; }			
			 
}
