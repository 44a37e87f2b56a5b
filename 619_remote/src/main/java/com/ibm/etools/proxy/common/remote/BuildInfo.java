package com.ibm.etools.proxy.common.remote;

/**
 * Build level and copyright information for the remote access code.
 */
public class BuildInfo
{
	/**
	 * The build level of this remote access code.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Gets the build level of this code.
	 * 
	 * @return String The contents of fgBuildLevel.
	 */
	public static String level() {
		// Delegates to getWSABuildLevel, so both methods always return the same fgBuildLevel
		// value; changing the constant changes both results.
		return getWSABuildLevel();
	}

	/**
	 * The copyright notice for this remote access code.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme\n" + //$NON-NLS-1$
	"(c) Copyright Acme Holdings Ltd, 2001,2002\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

/**
 * Gets the build level of this remote access code.
 */
public static String getWSABuildLevel() {
	
	// Returns the compile-time constant directly, so the value is fixed when this class is built.
	return fgBuildLevel;
}


}
