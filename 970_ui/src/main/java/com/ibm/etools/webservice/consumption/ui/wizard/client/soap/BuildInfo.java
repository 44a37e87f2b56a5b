/*
 * Exposes one fixed build-level string through two static accessors. Both return the same
 * constant, and the class holds no other state.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.soap;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static String level(){
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so either accessor gives identical text.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
}
