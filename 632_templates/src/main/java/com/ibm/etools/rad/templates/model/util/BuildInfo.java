package com.ibm.etools.rad.templates.model.util;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools," //$NON-NLS-1$
		+ " 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
		+ " restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	
	/**
	 * This is the same string as the impl package's BuildInfo, so the two must be kept in step.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * Callers that inline the constant at compile time keep the old value after it changes, until
	 * they are recompiled.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
