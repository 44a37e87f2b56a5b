/*
 * Holds a fixed notice string and a build identifier string, and exposes the identifier through
 * two static accessors.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

public class BuildInfo {
	public static final String copyright =  "Licensed Materials -- Property of IBM\n"
										  + "(c) Copyright International Business Machines Corporation, 2001,2004\n"
										  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    /**
     * Build number.
     */
    public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

    /**
     * Return the build level.
     */
    public static String level() {
        // Returns the build identifier constant unchanged.
        return fgBuildLevel;
    }

    /**
     * Return the WSA build level.
     */
    public static String getWSABuildLevel() {
        // Returns the same constant as level(), so the two accessors always report the same value.
        return fgBuildLevel;
    }

}
