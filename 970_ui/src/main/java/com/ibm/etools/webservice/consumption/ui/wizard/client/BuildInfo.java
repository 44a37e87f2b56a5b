/*
 * Exposes one fixed build-level string through two static accessors, both returning the same
 * constant.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

public class BuildInfo
{
	public static final String copyright = 
		"Licensed Materials -- Property of Sample Vendor\n" +
		"(c) Copyright Sample Vendor, 2001,2002\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level()
	{
		return fgBuildLevel;	
	}

	/**
	 * Returns the same constant as level(), so either accessor gives an identical result.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
