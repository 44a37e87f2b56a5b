package com.ibm.etools.serverattach;

/**
 * Build-time information 
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n"//$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2001,2002\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$	
	
	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String  getWSABuildLevel(){
		return fgBuildLevel;
	}
	
}
