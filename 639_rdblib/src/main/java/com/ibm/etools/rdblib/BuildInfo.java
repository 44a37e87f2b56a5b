package com.ibm.etools.rdblib;

/**
 * Build level information of this plugin.
 */
public class BuildInfo {
    /**
     * The build level identifier.
     */
    public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA"; //$NON-NLS-1$
    static public String level() {    	return fgBuildLevel;    }
    
    

	/**
	 * Returns its own literal instead of fgBuildLevel, so both must be edited together to keep the
	 * two methods in agreement.
	 */
	static public String getWSABuildLevel() {
		
		return "20021126_1845-WB202-AD-V50D-GA";
	}
	
	
	
    



    public final static String copyright =
	       "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
}
