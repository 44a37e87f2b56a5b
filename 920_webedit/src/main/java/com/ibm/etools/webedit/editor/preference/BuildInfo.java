package com.ibm.etools.webedit.editor.preference;

/**
 * Static build constants for this component.
 */
public class BuildInfo {

	/*
	* Answer a copyright string with license information
	*/
	public static final String copyright =
		"Licensed Materials -- Property of Example Corp\n" //$NON-NLS-1$
			+ "(c) Copyright Example Corporation, 2001,2004\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Answer the level of this component
	 */
	public static String level() {
		// The same build string is returned by both methods and held in fgBuildLevel; keep all
		// three in step.
		return "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$
	}

	/**
	 * Answer the driver build level
	 */
	public static String getWSABuildLevel() {
		return "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$
	}

	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";
}
