package com.ibm.etools.portal.server.tools.common.serverwizard;

public class BuildInfo
{
    public static final String	fgBuildLevel		= "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";

    public static final String		copyright			= "Licensed Materials -- Property of Sample Vendor\n"
                                                            + "(c) Copyright Sample Vendor Holdings, 2001,2005\n"
                                                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                                            + "by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * No computation happens; the value is fixed at compile time.
     */
    public static String level() {
        return fgBuildLevel;
    }

    /**
     *  Return the build level.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
