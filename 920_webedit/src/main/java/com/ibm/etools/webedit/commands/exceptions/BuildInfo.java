/*
 * Holds constant build information as static strings, and both static accessors return the same
 * build-level constant.
 */
package com.ibm.etools.webedit.commands.exceptions;

/**
 *
 * Read-only information about build.
 *
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so callers of either accessor always get identical
	 * text.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
