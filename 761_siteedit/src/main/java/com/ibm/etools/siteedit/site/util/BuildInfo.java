/*
 * Holds one fixed build-level string and returns it from two static accessors, level and
 * getWSABuildLevel.
 */
package com.ibm.etools.siteedit.site.util;

public class BuildInfo {

	public static final String copyright = 
	"Licensed Materials -- Property of Example Vendor\n" +
	"(c) Copyright Example Vendor, 2001,2002\n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Example Vendor.";

	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * returns the Web Application Builders level in installed
	 *
	 */
	public static String getWSABuildLevel(){
		// Returns the same constant as level(), so the two accessors can never disagree.
		return fgBuildLevel;
	}	
	
}
