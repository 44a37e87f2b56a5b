package com.ibm.etools.webtools.wdotags.vct.dnd;

/**
 * Holds the build information of this plug-in.
 * 
 */
public class BuildInfo {
	/**
	 * Build level
	 */
	public final static String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";//$NON-NLS-1$

	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
			"(c) Copyright Acme Software Company, 2001,2005\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns java.lang.String
	 * 
	 * @return build level
	 */
	public static String level() {
		// Returns the same constant as getWSABuildLevel(), so both accessors always agree on the
		// build level.
		return fgBuildLevel;
	}

	/**
	 * Returns java.lang.String
	 * 
	 * @return ws app build level
	 */
	public static String getWSABuildLevel() {
		// Shares fgBuildLevel with level(); changing the constant changes both results.
		return fgBuildLevel;
	}
}
