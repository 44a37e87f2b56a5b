package com.ibm.etools.mdl.egl.rdb.multids.ui;

/**
 * Returns the build level string of this feature.
 */
public class BuildInfo {

	/**
	 * Feature-level copy of the build info; its build string matches the one in the rdb package.
	 */
	public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2005"
		+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * fgBuildLevel
	 */
	public final static String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

	/**
	 * Static method which returns the fgBuildLevel data member
	 * @return java.lang.String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Same value as level(); both accessors return the one constant, so either can be called.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
