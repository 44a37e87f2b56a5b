package com.ibm.etools.model2.faces.graphical.providers.reference.resolution;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The build level of this plug-in. */
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level; same value as {@link #level()}.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
