package com.ibm.etools.sqlsource.context;

/**
 * This information is used to provide identification of this plugin build level.
 */
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + 
	  "(c) Copyright International Business Machines Corporation, 2001,2002\n" +
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	  "GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Same fixed build level as the other BuildInfo classes; level() and getWSABuildLevel() return
	 * it as is.
	 */
	public static final String fgBuildLevel= "20021126_1845-WB202-AD-V50D-GA";
	public static String level() { return fgBuildLevel; }
	public static String getWSABuildLevel() { return level(); }
}
