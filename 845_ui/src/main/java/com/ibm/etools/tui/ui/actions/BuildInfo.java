package com.ibm.etools.tui.ui.actions;

/**
 * The purpose of this class is to store the build information.
 */
public class BuildInfo {
	public static final String fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of Acme Systems\n" + //$NON-NLS-1$
			"(c) Copyright Acme Systems, 2001,2004\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Both accessors return the same build level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return BuildInfo.fgBuildLevel;
	}
}
