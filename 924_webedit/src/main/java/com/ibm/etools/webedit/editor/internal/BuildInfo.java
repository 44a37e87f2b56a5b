/*
 * Holds constant build details, a license notice and a build level string, and returns the build
 * level through two static accessors.
 */
package com.ibm.etools.webedit.editor.internal;

/**
 * Build information class.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor, 2001,2004\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

    /**
     * Returns the same constant as getWSABuildLevel.
     */
    public static String level() {
        return fgBuildLevel;
    }


	/**
     * Returns the build level.
     */
    public static String getWSABuildLevel() {
        return fgBuildLevel;
    }
}
