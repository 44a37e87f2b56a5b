package com.ibm.etools.mdl.egl;

/**
 * Holds the build level of this plug-in.
 */
public class BuildInfo {

	/**
	 * The same build level string is repeated in both accessors below, so a change here must be
	 * made in all three places to keep them equal.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	}

    public static String level() {
		return "20051206_1756-RD-V6011D-R1"; //$NON-NLS-1$
	}
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme Tools\n" //$NON-NLS-1$
           + "(c) Copyright Acme Tools, 2001,2005\n" //$NON-NLS-1$
           + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
}
