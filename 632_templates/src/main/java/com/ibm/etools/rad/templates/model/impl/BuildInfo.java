package com.ibm.etools.rad.templates.model.impl;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools," //$NON-NLS-1$
		+ " 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
		+ " restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	
	/**
	 * Because this is a compile-time constant, code built against it keeps the value it was
	 * compiled with until that code is recompiled.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * This method and getWSABuildLevel return the same constant, so callers get one identical
	 * build string from either name.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
