package com.ibm.etools.jsf.ri;

public class BuildInfo
{
	public final static String copyright = "Licensed Materials -- Property of Example Corp.\n" + //$NON-NLS-1$
			"(c) Copyright Example Corp., 2001,2004\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Build level of this plugin
	 */
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; 	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both methods always agree.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
