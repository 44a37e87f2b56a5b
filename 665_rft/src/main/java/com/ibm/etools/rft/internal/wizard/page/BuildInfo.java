/*
 * Gives the wizard page package a build level constant, returned unchanged by both of its static
 * accessors.
 */
package com.ibm.etools.rft.internal.wizard.page;

/**
 * Build information.
 */
public class BuildInfo {
	
	/** Copyright notice */	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";	
	
		// Version information
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

/**
 * Returns the WSA build level
 */
public static String level() {
	return(fgBuildLevel);
}



/**
 * Interchangeable with level(), since each simply returns fgBuildLevel.
 */
public static String getWSABuildLevel() {
	return(fgBuildLevel);
}

}
