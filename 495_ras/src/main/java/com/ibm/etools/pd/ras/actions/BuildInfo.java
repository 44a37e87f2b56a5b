package com.ibm.etools.pd.ras.actions;

/**
 * Holds the build level string as a constant; level() and getWSABuildLevel() both return the same
 * value.
 */
public class BuildInfo {

    public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n" //$NON-NLS-1$
		+ "(c) Copyright Acme Software, 2001,2002\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    /**
     * Returns fgBuildLevel unchanged.
     */
    public static String level() {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel() {
        // Same value as the build level.
        return fgBuildLevel;
    }
}
