/*
 * Holds a fixed build identifier string and returns it through two static accessors, where
 * getWSABuildLevel simply delegates to level, which returns the constant.
 */
package com.ibm.etools.webedit.css.styleoutline;

public class BuildInfo {

    public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /** Build identifier */
    public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        return BuildInfo.level();
    }
}
