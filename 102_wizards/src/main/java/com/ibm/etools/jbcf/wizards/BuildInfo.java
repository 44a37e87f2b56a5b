/*
 * Exposes one fixed build-level string through two static accessors that return the same constant.
 */
package com.ibm.etools.jbcf.wizards;

/**
 * Helper for getting the current PTF level
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n" + //$NON-NLS-1$
									   "(c) Copyright Northwind Labs, 2001,2002\n" + //$NON-NLS-1$
									   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * As a compile-time constant, this value may be inlined into callers compiled against it.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same constant as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
		}
}
