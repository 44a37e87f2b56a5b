package com.ibm.etools.jsf.databind.generator;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$

	/**
	 * The basic version identifier for this build.
	 */
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return level();
	}
}
