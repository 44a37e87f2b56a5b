package com.ibm.etools.rad.templates.wizard.ui.wizards;

/** Provides static build information. */
public class BuildInfo
{
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" +
		"(c) Copyright Example Software Corporation, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returned unchanged by both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
