/*
 * Supplies a fixed build-level string; both static accessors return the same constant, so either
 * one can be called with identical results and no state changes.
 */
package com.ibm.etools.webservice.ejb.ui.wizard;

/**
 * Provides the WSA build level.
 */
public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Northwind Tooling\n" +
		"(c) Copyright Northwind Tooling, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling.";
	
	/**
	 * As a public static final literal, it is inlined into classes that read the field directly.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
