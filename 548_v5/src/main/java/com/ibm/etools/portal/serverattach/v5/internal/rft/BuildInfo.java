package com.ibm.etools.portal.serverattach.v5.internal.rft;

/**
 * The build information for this plugin.
 */
public class BuildInfo
{
    public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    public static final String fgBuildLevel = "20080215_1306-RD-V6012-00"; //$NON-NLS-1$

    public static String level()
    {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel()
    {
        // Returns its own literal, not fgBuildLevel, so changing the constant does not change this
        // result.
        return "20080215_1306-RD-V6012-00";
    }
}
