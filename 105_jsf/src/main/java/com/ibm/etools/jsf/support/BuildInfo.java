package com.ibm.etools.jsf.support;

public class BuildInfo {
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";   
    public final static String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; 
    
    public static String level() {
        return fgBuildLevel;
    }

    /**
     * Returns its own literal rather than fgBuildLevel, so both must be changed together to keep
     * the two accessors equal.
     */
    public static String getWSABuildLevel() {
        return "20040629_1114-WB213-AD-V512D-ifix002";
   }
};
