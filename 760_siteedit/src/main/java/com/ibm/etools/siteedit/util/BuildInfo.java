package com.ibm.etools.siteedit.util;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Acme\n" //$NON-NLS-1$
	+ "(c) Copyright Acme Software Works, 2001,2002\n" //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
	
	public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Gives the same value as level(), since both return fgBuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
