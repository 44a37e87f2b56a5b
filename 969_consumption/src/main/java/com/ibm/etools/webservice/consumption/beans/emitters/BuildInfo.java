package com.ibm.etools.webservice.consumption.beans.emitters;

public class BuildInfo {

	/**
	 * Returns the same constant as getWSABuildLevel; the two accessors never differ.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
	public static final String copyright =
		"Licensed Materials -- Property of Acme Ltd\n"
			+ "(c) Copyright Acme Ltd, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

}
