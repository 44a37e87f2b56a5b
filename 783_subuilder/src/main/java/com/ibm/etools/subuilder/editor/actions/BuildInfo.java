/*
 * Holds a fixed build-level string and a legal notice as constants; both static accessors return
 * the build-level constant.
 */
package com.ibm.etools.subuilder.editor.actions;

public class BuildInfo {

	/** Build level */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

	public static final String copyright = 	"Licensed Materials -- Property of Acme Software\n" +
											"(c) Copyright Acme Software Inc., 2001,2004\n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Inc.";

	/** Returns the build level of this plug-in. */	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so changing fgBuildLevel changes both results.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
