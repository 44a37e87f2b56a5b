package com.ibm.etools.mapping.util.command;

/**
 * Holds the build level string for this package; level() and getWSABuildLevel() return the same
 * constant.
 */
public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Softworks\n" //$NON-NLS-1$
	+ "(c) Copyright Example Softworks, 2001,2002\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication " //$NON-NLS-1$
	+ "or disclosure restricted by GSA ADP Schedule Contract with Example Softworks."; //$NON-NLS-1$

	/**
	 * Both accessors return this value unchanged, so editing it changes what either one reports.
	 */
	public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";  //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the WSA build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;  
	}
}
