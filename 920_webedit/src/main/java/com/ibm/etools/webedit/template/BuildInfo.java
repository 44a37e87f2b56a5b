package com.ibm.etools.webedit.template;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
	"(c) Copyright Acme Tools Ltd, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$

	/**
	 * Returns the level of this build.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public final static String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$
	/**
	 * Same value as level(); the two accessors cannot differ.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
