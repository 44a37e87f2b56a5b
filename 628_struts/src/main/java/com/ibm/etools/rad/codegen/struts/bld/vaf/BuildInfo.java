package com.ibm.etools.rad.codegen.struts.bld.vaf;

/** 
 * This class contains the build level information for the Artifact Factory
 * 
 * 
 */
public class BuildInfo {

	public final static String copyright =
		"Licensed Materials -- Property of Acme\n" +
		"(c) Copyright Acme Ltd, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
		
	/**
	 * This one constant is the build level string returned by both accessors.
	 */
	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Fetch the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Fetch the build level; it is the same value as returned by <i>level</i>.
	 */
	public static String getWSABuildLevel() {
		// This is an alias for level() and always returns the same string.
		return fgBuildLevel;
	}
}
