/*
 * Exposes one fixed build-level string through static accessors. Both methods return that same
 * constant.
 */
package com.ibm.etools.siteedit.site.edit;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+
			"(c) Copyright Example Vendor, 2001,2002\n"
			+
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    //	 Build date/time of Site Designer.
	public static final String fgBuildLevel =
		"20030505_0755-WB203-AD-V50D-techpreview";

	public static String level() {
		return fgBuildLevel;
	}
	    
    /**
    * A 'convenience' alias for level.
    */    
    public static String getWSABuildLevel() {
    	// Only delegates to level(), so both accessors always agree.
    	return level();    
    }
}
