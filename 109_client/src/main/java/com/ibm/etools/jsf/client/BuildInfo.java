package com.ibm.etools.jsf.client;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Widgets Ltd, 2001,2004\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$
    

	/**
	 * Both level() and getWSABuildLevel() return this same string, so changing it changes what
	 * both report.
	 */
	static final public String fgBuildLevel =
		"20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 * 
	 * @return String
	 */
	public static String level() {
		// Returns the constant unchanged; getWSABuildLevel() gives the identical value.
		return fgBuildLevel;
	}

	/**
	 * Returns the WSABuildLevel.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
