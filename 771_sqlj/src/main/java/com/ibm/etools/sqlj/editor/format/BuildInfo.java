package com.ibm.etools.sqlj.editor.format;

public class BuildInfo {
	/*
	 * The build level
	 */
	public final static String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$
	public final static String copyright = "Licensed Materials -- Property of Acme Software\n" + //$NON-NLS-1$
		"(c) Copyright Acme Software, 2001,2003\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Acme Software."; //$NON-NLS-1$
	/**
	 * Returns the build level.
	 */
	public static String level() {
		// Both accessors return the same build level constant.
		return fgBuildLevel;
	}
	/**
	 * Returns the build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
