package com.ibm.etools.model2.faces.nls;

/**
 * Holds the build level string for this package.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

	/**
	 * Both accessors return the same value.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
