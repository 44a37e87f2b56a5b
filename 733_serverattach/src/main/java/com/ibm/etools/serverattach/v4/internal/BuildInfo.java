package com.ibm.etools.serverattach.v4.internal;

/**
 * Same build level holder as the public package copy, for use inside the internal package.
 */
public class BuildInfo {
	public static final String copyright = 
			"Licensed Materials -- Property of Northwind Labs\n" + //$NON-NLS-1$
			"(c) Copyright Northwind Labs, 2001,2002\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$
	/**
	 * Must match fgBuildLevel in the other BuildInfo classes so every package reports one build
	 * level.
	 */
	public static final String fgBuildLevel =
		"20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
	
	
	/* access methods */
	/**
	 * Request for a formated build info string.
	 */
	public static String level(){
		return fgBuildLevel;
	}
	/**
	 * Request for a formated build info string.
	 */
	public static String getWSABuildLevel(){
		// Delegates to level(), so both accessors always return fgBuildLevel.
		return level(); // common baseline.
	}
}
