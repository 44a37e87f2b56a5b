/*
 * Holds a fixed build level string and exposes it through two accessors.
 */
package com.ibm.etools.mdl.egl.ui.gen;

public class BuildInfo
{
		public static final String copyright = "Licensed Materials -- Property of IBM\n" +
"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String fgBuildLevel= "20051206_1756-RD-V6011D-R1";
	
		public static String level() {
    		return fgBuildLevel;
    	}
    /**
     * Returns the same constant as level().
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
};
