package com.ibm.etools.webtools.wdotags;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Vendor\n(c) Copyright Acme Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";	
	public final static String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";

	/**
	 * Get the product build level
	 */
	
	public static String level() {
		return fgBuildLevel;
	}

	
	/**
	 * Delegates to level(), so both accessors return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return level();
	}		
}
