package com.ibm.etools.jsf.client.databind;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme Widgets\n" //$NON-NLS-1$
			+ "(c) Copyright Acme Widgets Ltd, 2001,2004\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$
    

	/**
	 * Both accessors in this class return this one string.
	 */
	static final public String fgBuildLevel =
		"20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$

	/**
	 * Returns the build level.
	 * 
	 * @return String
	 */
	public static String level() {
		// Returns the constant unchanged; getWSABuildLevel() returns the same value.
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
