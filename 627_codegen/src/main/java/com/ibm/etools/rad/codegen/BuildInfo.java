package com.ibm.etools.rad.codegen;

public class BuildInfo {

	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
		+ "(c) Copyright International Business Machines Corporation, 2001,2002\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel= "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	

}
