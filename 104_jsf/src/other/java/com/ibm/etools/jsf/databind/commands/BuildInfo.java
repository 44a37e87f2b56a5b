package com.ibm.etools.jsf.databind.commands;

public class BuildInfo {

    public static String level() {
        return fgBuildLevel;
    }
    
    public static String getWSABuildLevel(){
	    return fgBuildLevel;
    }

    /**
     * As a compile-time constant it is copied into each calling class, so changing it requires
     * recompiling them.
     */
    public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

}
