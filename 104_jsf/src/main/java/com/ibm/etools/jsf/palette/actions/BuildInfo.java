package com.ibm.etools.jsf.palette.actions;

public class BuildInfo {
    /**
     * Fixed notice text; kept as a public constant so it is part of the built class.
     */
    public static final String copyright =
        "Licensed Materials -- Property of IBM\n" +
        "(c) Copyright International Business Machines Corporation, 2001,2004\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * level, getWSABuildLevel and fgBuildLevel return the same string and must change together.
     */
    public static String level() {
		return "20041126_1413-WB213-AD-V512D-ifix006";
    }
    
    public static String getWSABuildLevel() {
		return "20041126_1413-WB213-AD-V512D-ifix006";
    }

    public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
}
