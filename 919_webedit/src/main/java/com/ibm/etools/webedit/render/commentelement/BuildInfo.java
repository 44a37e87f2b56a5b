package com.ibm.etools.webedit.render.commentelement;

/**
 * Exposes a fixed build-level string through two static accessors; nothing here is computed at run
 * time.
 */
public class BuildInfo {

	public static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	/**
	 * Helper for getting global build level string.
	 */
	public static String level() {
		return getWSABuildLevel();
	}


	/**
	 * Returns the build level used to create this build.
	 */
	static public String getWSABuildLevel() {
		return fgBuildLevel;
	} 

	/**
	 * Constant string compiled into callers, so changing it needs dependants rebuilt to see the
	 * new value.
	 */
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";
	

}
