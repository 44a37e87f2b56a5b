package com.ibm.etools.jsf.support.attrview.data;

public class BuildInfo {
	/**
	 * Build identification constants for the data package; keep the build level equal across all
	 * BuildInfo copies.
	 */
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + 
	"(c) Copyright Example Vendor Inc., 2001,2004\n" + 							 
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";    
    
    public static String level() {
        return fgBuildLevel;
    }    
    
    /**
     * Delegates to level(), so both names always agree.
     */
    public static String getWSABuildLevel() {
        return level();
    }
}
