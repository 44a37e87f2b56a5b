/*
 * Holds a fixed build-level string and a notice text as constants; level and getWSABuildLevel both
 * return the same build-level string.
 */
package com.ibm.etools.subuilder.view.parameter;

public class BuildInfo
{
	public static final String	fgBuildLevel	= "20031120_1915-WB212-AD-V511D-W5";
	public static final String	copyright		= "Licensed Materials -- Property of IBM\n" +
	"(c) Copyright International Business Machines Corporation, 2001,2003\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static String level()
	{
		return fgBuildLevel;
	}
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

}
