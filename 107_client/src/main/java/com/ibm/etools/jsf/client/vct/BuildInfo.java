package com.ibm.etools.jsf.client.vct;

/**
 * This class contains information about the release build level.
 */

public class BuildInfo {
    /**
     * Copyright notice.
     */
    public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$        

    /**
     * The build level string.
     */
    public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$

    /**
     * Returns the ODC build level.
     * 
     * @return String the build level
     */
    public static String level() {
        // Returns the same constant as getWSABuildLevel, so both calls always agree on the build
        // level.
        return fgBuildLevel;
    }
    
    /**
     * Alias of level(); callers that ask for the WSA build level get the same string.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
