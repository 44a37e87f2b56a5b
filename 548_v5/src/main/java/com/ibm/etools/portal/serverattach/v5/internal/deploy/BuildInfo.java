package com.ibm.etools.portal.serverattach.v5.internal.deploy;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A single build level string is returned by both accessors below.
     */
    public static final String fgBuildLevel = "20080215_1306-RD-V6012-00";

    public static String level() {
        return  fgBuildLevel;
    }


    public static String getWSABuildLevel() {
        return  fgBuildLevel;
    }

}
