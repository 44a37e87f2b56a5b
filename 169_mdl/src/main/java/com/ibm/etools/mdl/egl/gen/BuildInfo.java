/*
 * Exposes a fixed build-level string through two static accessors for callers that need to report
 * the build.
 */
package com.ibm.etools.mdl.egl.gen;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Northwind Software\n(c) Copyright Northwind Software, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";  //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns its own literal rather than fgBuildLevel, so editing the constant alone leaves this
	 * value unchanged.
	 */
	public static String getWSABuildLevel() {
		return "20051206_1756-RD-V6011D-R1";
	}
}
