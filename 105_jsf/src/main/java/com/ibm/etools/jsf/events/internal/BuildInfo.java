package com.ibm.etools.jsf.events.internal;

public class BuildInfo {
    

    public static final String  fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

    /**
     * Returns the same constant as getWSABuildLevel, so both accessors always give identical text.
     */
    public static String  level () {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel() {
    	return fgBuildLevel;
    }
 

    public static final String  copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
                                            + "(c) Copyright Example Vendor Inc., 2001,2004\n" //$NON-NLS-1$
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
}
