package com.ibm.etools.jsf.pagedataview.dnd;

public class BuildInfo {
	
	/**
	 * Build identifier string; level() and getWSABuildLevel() both return exactly this value, so
	 * changing it changes both.
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	
	/**
	 * Returns the build level.
	 * 
	 * @return - the build level string
	 */	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the build level in string format.
	 * 
	 * @return -  <like that "20040222_1305" >
	 */		
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
