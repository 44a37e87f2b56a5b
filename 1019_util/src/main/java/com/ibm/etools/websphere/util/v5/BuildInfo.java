package com.ibm.etools.websphere.util.v5;

/**
 * The WebSphereUtil build level info.
 * 
 */
public class BuildInfo {

	/**
	 * The build level of the WebSphereUtil plugin
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the build level of the WebSphereUtil plugin
	 */
	public static String level() {
		// Both accessors return the same constant, so level() and getWSABuildLevel() always agree.
		return fgBuildLevel;
	}

	/**
	 * Returns the build level of this bundle.
	 * 
	 * @return the build level corresponding to this bundle
	 */
	public static String getWSABuildLevel() {
		// The value is kept identical to the copy in the internal package; only this field feeds
		// both methods.
		return fgBuildLevel;
	}

	/**
	 * Copyright notice.
	 */
	public static final String copyright = "Licensed Materials -- Property of Northwind Tools\n" //$NON-NLS-1$
			+ "(c) Copyright Northwind Tools, 2001,2002\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tools."; //$NON-NLS-1$
}
