package com.ibm.etools.portal.resources;

/**
 * Reflects build information for the version of 
 * IBM Portal Tools that you are running.
 */
public class BuildInfo {

    /**
     * The value is a fixed string; level() and getWSABuildLevel() both return it unchanged.
     */
    public static final String fgBuildLevel = "20040805_1542-WB213-AD-V512D-ifix_portal";

    public static final String copyright =
            "Licensed Materials -- Property of IBM\n"
                    + "(c) Copyright International Business Machines Corporation, 2001,2004\n"
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
	 * Returns the build timestamp
	 * of the IBM Portal Tools product.
	 * @return the build timestamp
	 */ 
    public static String level() {
        return fgBuildLevel;
    }

    /**
	 * Returns the build timestamp
	 * of the IBM Portal Tools product.
	 * @return the build timestamp
	 */ 
    public static String getWSABuildLevel() {
        // Same value as level(); both accessors read the one constant, so changing it changes
        // both.
        return fgBuildLevel;
    }

}
