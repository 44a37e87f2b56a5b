package com.ibm.etools.mdl.egl.rdb.previewgen;

public class BuildInfo
{
    public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
    /*
     * This constant identifies the build level.
     */
    public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";  

    /**
     * @return The String representation of the build that was
     *   used to create this version of the core.
     */
    public static String level()
    {
        // The build level is fixed when compiled and returned unchanged by both accessors.
        return fgBuildLevel;
    }

    // same build level, exposed under a second name
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
}
