/*
 * Exposes one fixed build-level string through two static accessors, which both return the same
 * constant.
 */
package com.ibm.etools.sqlbuilder.expressionbuilder.multiexpr;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This is the build level of this plug-in.
	 */
	public static final String fgBuildLevel = "c:workingdir";

	public static String level() {

		return fgBuildLevel;

	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
