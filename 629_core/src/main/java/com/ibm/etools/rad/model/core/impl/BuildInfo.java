package com.ibm.etools.rad.model.core.impl;

public class BuildInfo {

	public final static String copyright =
		"Licensed Materials -- Property of Sample Works\n"  //$NON-NLS-1$
		+ "(c) Copyright Sample Works, 2001,2002\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
 public static String level() {   	
		return fgBuildLevel;
	}	

	/**
	 * Delegates to level, so the two accessors cannot return different values.
	 */
	public static String getWSABuildLevel() {
		return level();
	}
}
