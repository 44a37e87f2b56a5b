package com.ibm.etools.webedit.viewer.internal.thumbnails;

public class BuildInfo {

    public static String level() {

        return fgBuildLevel;
    }
	
	/**
	 * Compile-time constant: code that reads it directly inlines it, so that code needs
	 * recompiling after a change.
	 */
	public static final String fgBuildLevel="20040629_1114-WB213-AD-V512D-ifix002";
	
	public  static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String copyright="Licensed Materials -- Property of Example Vendor\n"+              
                       "(c) Copyright Example Vendor Ltd., 2001,2004\n"+ 
                       "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
