package com.ibm.etools.sqlj.customize;

/**
 * Both accessors return the same constant, so level() and getWSABuildLevel() always agree;
 * changing fgBuildLevel changes both.
 */
public class BuildInfo {
	public static final String fgBuildLevel = "c:workingdir";

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
			+ "(c) Copyright Example Vendor, 2001,2003\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the build level.
	 * 
	 * @return the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the build level.
	 * 
	 * @return the build level
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
