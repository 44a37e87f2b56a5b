/*
 * Exposes one fixed build-level string through two static accessors.
 */
package com.ibm.etools.mdl.egl.ui;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Co.\n" +
		"(c) Copyright Example Co., 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";
		
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Both accessors return fgBuildLevel unchanged, so callers of level and getWSABuildLevel
	 * always see identical values.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
