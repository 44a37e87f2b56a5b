package com.ibm.etools.jbcf.choosebean;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static String level(){
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always give identical results.
	 */
	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
