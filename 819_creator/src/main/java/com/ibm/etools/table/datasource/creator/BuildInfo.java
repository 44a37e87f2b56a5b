package com.ibm.etools.table.datasource.creator;

public class BuildInfo {

	
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002";

	public  static final String copyright =	
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor Ltd., 2001,2003\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";				
			
	
	
	/**
	 * Returns the build level.
	 */
	 
	 public static String level() {
	  	return fgBuildLevel;
	 }
		 	
	/**
	 * Delegates to level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
	  	return BuildInfo.level();
	}	 
			
				 	
	
}
