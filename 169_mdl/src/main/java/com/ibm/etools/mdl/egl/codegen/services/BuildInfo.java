package com.ibm.etools.mdl.egl.codegen.services;

/**
 * Reports the build level of the code generator.
 */
 
public class BuildInfo {
	public static final String copyright =
		  "Licensed Materials -- Property of Acme Widgets\n"
		+ "(c) Copyright Acme Widgets, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure"
		+ " restricted by GSA ADP Schedule Contract with Acme Widgets.";

	/**
	 * Fixed at compile time; level() and getWSABuildLevel() both return this same value, so
	 * callers see one build id whichever they use.
	 */
	public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";


	public BuildInfo() {
	}

	/**
	 * Returns the build level id.
	 * @return The build level id.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the WebSphere Studio Application Developer build level string. 
	 * @return The build level id.
	 */
	public static String getWSABuildLevel() {
		// Same value as level(); the two accessors never differ.
		return fgBuildLevel;
	}
}
