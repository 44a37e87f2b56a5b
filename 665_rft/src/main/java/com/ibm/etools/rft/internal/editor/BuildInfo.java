/*
 * Exposes a fixed build level string through two static accessors that return the same constant.
 */
package com.ibm.etools.rft.internal.editor;

public class BuildInfo {

	/** Copyright notice */
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the WSA build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two are interchangeable.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
