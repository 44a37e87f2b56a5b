/*
 * Holds a fixed build-level string and exposes it through two static accessors that return the
 * same constant.
 */
package com.ibm.etools.portal.server.tools.v5.configurator;

public class BuildInfo {
	
  	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
  			"(c) Copyright Example Corp, 2001,2005\n" + //$NON-NLS-1$
  			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  	
  	public static final String fgBuildLevel = "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";
  	
    /**
     * Returns the build level.
     */
    public static String level() {
    	return fgBuildLevel;
    }
    
    /**
     * Returns the same constant as level(), so the two accessors can never disagree.
     */
    public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
