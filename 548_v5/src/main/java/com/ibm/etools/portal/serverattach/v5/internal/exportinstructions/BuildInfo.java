package com.ibm.etools.portal.serverattach.v5.internal.exportinstructions;

public class BuildInfo 
{
	/**
	 * Both accessors return this constant, so changing it changes both.
	 */
	public static final String fgBuildLevel = "20080215_1306-RD-V6012-00";

	public static String level()
	{
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}

	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
