/*
 * Exposes one fixed build-level string through two static getters.
 */
package com.ibm.etools.model2.faces.util;

public class BuildInfo {
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";

	/**
	 * level() and getWSABuildLevel() return the same constant, so changing fgBuildLevel changes
	 * both.
	 */
	public static String level() { return fgBuildLevel; }

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2001,2005\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
}
