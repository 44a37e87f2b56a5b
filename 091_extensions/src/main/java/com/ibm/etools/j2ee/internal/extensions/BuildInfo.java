/*
 * Holds a fixed build-level string and returns it through two static accessors, the second
 * delegating to the first so both always give the same value.
 */
package com.ibm.etools.j2ee.internal.extensions;

public class BuildInfo {


	
	public static final String copyright = 
		"Licensed Materials -- Property of Acme" +
		"\n(c) Copyright Acme Software Ltd., 2001,2003" +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Acme Software Ltd.";
	
	/**
	 * Compile-time constant, so classes reading this field directly may inline its value when
	 * compiled.
	 */
	public static final String fgBuildLevel = "20031018_0003-WB211-AD-V51D-ifix003"; //$NON-NLS-1$

	/**
	 * Returns the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return(level());
	}
	
	
}
