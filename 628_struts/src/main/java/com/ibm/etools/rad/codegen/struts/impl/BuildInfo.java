package com.ibm.etools.rad.codegen.struts.impl;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Example Corp\n(c) Copyright Example Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Returns the fixed build level string; identical to getWSABuildLevel().
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Both accessors return this same constant, so level() and getWSABuildLevel() can never
	 * disagree.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
