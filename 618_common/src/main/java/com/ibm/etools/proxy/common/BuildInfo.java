package com.ibm.etools.proxy.common;

public class BuildInfo
{
	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level()
	{
		return fgBuildLevel;
	} 

	/**
	 * Returns exactly what level() returns, since both read fgBuildLevel.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	public static final String copyright =
		"Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
