/*
 * Exposes a license notice and a fixed build-level string as constants. getWSABuildLevel simply
 * returns the build-level string.
 */
package com.ibm.etools.webservice.datamodel;

public class BuildInfo {
    public static final String copyright =
        "Licensed Materials -- Property of IBM\n" + 
        "(c) Copyright International Business Machines Corporation, 2001\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public static final String fgWSABuildLevel = "20011030_1322-137-137";
    
    /**
	 * Returns the build level.
	 */
    public static String getWSABuildLevel() {
        return fgWSABuildLevel;
    }
}
