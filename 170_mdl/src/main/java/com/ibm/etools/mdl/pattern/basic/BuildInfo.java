package com.ibm.etools.mdl.pattern.basic;

public class BuildInfo
{
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }

    public static final String copyright = 
        "Licensed Materials -- Property of Acme Works\n" +
        "(c) Copyright Acme Works, 2001,2004\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

    public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1";

    /**
     * Returns the same constant as getWSABuildLevel, so the two accessors always agree.
     */
    public static String level() {
        return fgBuildLevel;
    }
}
