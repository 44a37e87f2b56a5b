package com.ibm.etools.serverattach.internal.editor;

public class BuildInfo {

	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Both level() and getWSABuildLevel() return this constant, so the two accessors always report
	 * the same build string.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor Ltd., 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
}
