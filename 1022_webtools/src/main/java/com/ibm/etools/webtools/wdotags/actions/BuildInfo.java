package com.ibm.etools.webtools.wdotags.actions;

public class BuildInfo {
	/**
	 * Returned unchanged by both getWSABuildLevel() and level().
	 */
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
	
	public final static String copyright = 
		"Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
		"(c) Copyright Acme Tools Ltd., 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 * @return the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 * @return the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
}
