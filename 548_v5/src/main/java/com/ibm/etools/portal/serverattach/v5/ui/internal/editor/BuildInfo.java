/*
 * Holds a build-level string and a notice string as public constants; level and getWSABuildLevel
 * both return the same build-level constant, so callers may use either one.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor;

public class BuildInfo {


    public static final String fgBuildLevel = "20080215_1306-RD-V6012-00"; //$NON-NLS-1$
    public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel () {
        return fgBuildLevel;
    }   

}
