/*
 * Exposes a fixed build-level string through two static accessors, level() and getWSABuildLevel(),
 * which both return the same constant, alongside a static license notice string.
 */
package com.ibm.etools.jsf.events.internal;

public class BuildInfo {
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Get the WSA build level this release is based on.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
