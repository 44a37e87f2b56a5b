package com.ibm.etools.subuilder.preferences;

public class BuildInfo {
public static final String copyright = "Licensed Materials -- Property of ExampleSoft\n" +
				"(c) Copyright ExampleSoft Ltd, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by"+ //$NON-NLS-1$
				" GSA ADP Schedule Contract with ExampleSoft Ltd."; //$NON-NLS-1$ //$NON-NLS-2$

	public static String level()
	{
		return "20031120_1915-WB212-AD-V511D-W5"; //$NON-NLS-1$
	}

	/**
	 * Holds the same literal that both methods return, so any change must be made in all three
	 * places to keep them equal.
	 */
	public static final String fgBuildLevel =
		"20031120_1915-WB212-AD-V511D-W5"; //$NON-NLS-1$

	public static String getWSABuildLevel() 
	{
		return "20031120_1915-WB212-AD-V511D-W5"; //$NON-NLS-1$
	}
}
