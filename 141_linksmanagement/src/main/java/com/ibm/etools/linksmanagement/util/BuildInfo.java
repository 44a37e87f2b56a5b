package com.ibm.etools.linksmanagement.util;

/**
 * 
 * This file simply contains the build version identifier
 * for this plug-in and other information about the build.
 */
public class BuildInfo {

    /**
     * The build level of this plug-in. This string starts in the form
     * "yyyymmdd_hhmm", that is, year, month, day, underscore, 24 hour time in
     * hours and minutes.
     * <p>
     * This String must not be <code>null</code>.
     */
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

    /**
     * Call this method to get the level of this build.
     */
    public static String level() {
        // Returns the same constant that every other package's BuildInfo holds, so all copies must
        // be edited together to keep reported levels in agreement. Because fgBuildLevel is a
        // compile-time constant, other classes that read the field directly keep their old value
        // until recompiled.
        return fgBuildLevel;
    }

    /**
     * This is the copyright information for this plug-in.
     */
    public final static String copyright = "Licensed Materials -- Property of Example Corp\n"
            + "(c) Copyright Example Software Corporation, 2001,2002\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Build level of the Web Services Advanced package, the same as the
     * build level of this plug-in.
     */
    public static String getWSABuildLevel() {
        // Deliberately reports the plug-in build level rather than a separate value, so the Web
        // Services Advanced level and this plug-in's level can never differ unless this method is
        // changed.
        return fgBuildLevel;
    }

}
