package com.ibm.etools.pd.sd.viewer;

public class BuildInfo {
  public final static String copyright = "Licensed Materials -- Property of Acme Software\n" +
    "(c) Copyright Acme Software, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

    public static String level() {
	return fgBuildLevel;
    };   

    /**
     * Returns the same constant as level(), so both accessors always agree.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
