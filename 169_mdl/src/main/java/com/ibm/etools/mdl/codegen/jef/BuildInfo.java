package com.ibm.etools.mdl.codegen.jef;

/**
 * Build information container.
 * Records the current build level in the project.
 */
public class BuildInfo {
	
	//the copyright string
	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" +
		 "(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		  "US Government Users Restricted Rights - " + 
		   "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
		    "Contract with IBM Corp.";
	
	//build label
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
	
	/**
	 * @return a string representing the Build level string
	 */
	public static String level() {
		// Returns the same fixed build label as getWSABuildLevel; the two accessors cannot differ.
		return fgBuildLevel;
	}
    
    /**
     * @return Returns the WSABuildLevel.
     */
    public static String getWSABuildLevel() {
        // Same value as level(). Both read fgBuildLevel, so changing that constant changes both.
        return fgBuildLevel;
    }
}
