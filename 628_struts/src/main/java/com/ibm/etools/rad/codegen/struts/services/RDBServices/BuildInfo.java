/*
 * Exposes one constant build level string through two static accessors, so callers get the same
 * value whichever accessor they use.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n"
		+ "(c) Copyright Northwind Labs, 2001,2002\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	/**
	 * Internal build level identifier.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Identical to level(); both read the one constant.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
