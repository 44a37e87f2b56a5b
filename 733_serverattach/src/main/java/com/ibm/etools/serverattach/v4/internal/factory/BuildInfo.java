package com.ibm.etools.serverattach.v4.internal.factory;

public class BuildInfo {
    public final static String copyright = "Licensed Materials -- Property of Example Corp.\n(c) Copyright Example Corporation, " //$NON-NLS-1$
            + "2001,2002" //$NON-NLS-1$
            + "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";    //$NON-NLS-1$
/**
 * Returns the build level.
 */
 public static String level() {
// Both accessors return the same constant.
return fgBuildLevel;
 
 }
/**
 * Returns the build level.
 */
public static String getWSABuildLevel() {
    // Same value as level().
    return fgBuildLevel;
}
}
