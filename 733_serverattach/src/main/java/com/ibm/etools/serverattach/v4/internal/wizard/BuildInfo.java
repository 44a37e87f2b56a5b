package com.ibm.etools.serverattach.v4.internal.wizard;

/**
 * This class collects build level information.
 */
public class BuildInfo {

	/**
	 * Both accessors return this constant unchanged, so editing it changes what level() and
	 * getWSABuildLevel() report.
	 */
	public static final String fgBuildLevel =  "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n(c) Copyright " + //$NON-NLS-1$
		"International Business Machines Corporation, 2001,2002\nUS Government " + //$NON-NLS-1$
		"Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Return a String identifying the WSTools Build Level
	 * 
	 * @return WSTools Build String
	 */
	public static String level() {
		// Returns the same string as getWSABuildLevel(); the two methods never differ.
		return fgBuildLevel;
	}

	/**
	 * Get the build level; the same value as {@link #level()}.
	 * 
	 * @return Build Level
	 */
	public static String getWSABuildLevel() { 
		return fgBuildLevel;
	}
}
