package com.ibm.etools.jsf.client.events.actions;

public class BuildInfo
{
	public final static String copyright =
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor Incorporated, 2001,2004\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Sample Vendor Inc.";
	public final static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
