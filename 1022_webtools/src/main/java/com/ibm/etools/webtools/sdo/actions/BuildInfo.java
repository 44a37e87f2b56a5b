package com.ibm.etools.webtools.sdo.actions;

public class BuildInfo {
	public final static String copyright ="Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
"(c) Copyright Sample Vendor, 2001,2005\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Returns the same constant as getWSABuildLevel, so callers get identical results from either
	 * accessor.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	
	/**
     * Returns the build level
     *
     * @return String
     */
    public static String getWSABuildLevel() {
           return fgBuildLevel;
    }
	
	
public final static String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$
}
