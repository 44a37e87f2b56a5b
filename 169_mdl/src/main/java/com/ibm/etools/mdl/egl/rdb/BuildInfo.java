package com.ibm.etools.mdl.egl.rdb;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2005"
		+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The build string.
	 */		
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; 

	/**
	 * Return the build string
	 */
	public static String level() { return fgBuildLevel; }
	
	/**
	 * Return the build string
	 */
	public static String getWSABuildLevel() { return fgBuildLevel; }
}
