/*
 * Holds one fixed build-level string and returns it unchanged from two static accessors.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.http;

public class BuildInfo 
{
	public static final String copyright = "Licensed Materials -- Property of Example Corporation\n" +
		"(c) Copyright Example Corporation, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Example Corporation.";

	/**
	 * Both accessors return this value, so changing it changes what each of them reports.
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Method level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Method getWSABuildLevel.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
