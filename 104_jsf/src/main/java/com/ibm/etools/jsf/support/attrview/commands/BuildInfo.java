package com.ibm.etools.jsf.support.attrview.commands;

public class BuildInfo {
    /**
     * Returns the same constant as getWSABuildLevel, so both callers always see one value.
     */
    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }

    /**
     * A compile-time constant, so it is inlined into any class that reads it directly.
     */
    public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

    public static final String copyright = "Licensed Materials -- Property of IBM\n" +
            "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
