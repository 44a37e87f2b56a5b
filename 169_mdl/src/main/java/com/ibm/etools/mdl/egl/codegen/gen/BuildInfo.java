/*
 * Supplies fixed build-identification strings: a legal notice constant and a build-level string
 * that level() returns directly and getWSABuildLevel() returns through fgBuildLevel.
 */
package com.ibm.etools.mdl.egl.codegen.gen;

/**
 * BuildInfo
 * 
 */
public class BuildInfo {
	
	/**
	 * Constructs a new BuildInfo
	 */
	public BuildInfo() {
		super();
	}

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + 
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted" +
		" by GSA ADP Schedule Contract with IBM Corp.";
		
	/**
	 * @return the build level
	 */
	public static String level() {
		// This literal is repeated in fgBuildLevel, so changing one leaves the other unchanged.
		return "20051206_1756-RD-V6011D-R1";
	}
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
		public static String getWSABuildLevel() {
	return fgBuildLevel;
}
 }
