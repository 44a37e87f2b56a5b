package com.ibm.etools.websphere.util.v4.internal.validation.helper;

/**
 * This class describes the version of the plugin.
 */
public class BuildInfo {
	/**
	 * The build level of this plugin
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the same constant as getWSABuildLevel, so both callers always see one build level
	 * string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
	
	/**
	 * Legal notice kept as a constant; no shown code reads it.
	 */
	static final public String copyright =
	"Licensed Materials -- Property of IBM\n"  +
	"(c) Copyright International Business Machines Corporation, 2001,2002\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
}
