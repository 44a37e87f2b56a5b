package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

/**
 * Provides information about the build level.
 */

public class BuildInfo
{
	/**
	 * Copyright
	 */
	public static final String copyright ="Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20080215_1306-RD-V6012-00";

	public static String level()
	{
		return fgBuildLevel;
	}

	/**
	 * Returns the same literal as fgBuildLevel but does not read the constant, so both must be
	 * updated together.
	 */
	public static String getWSABuildLevel()
	{
		return "20080215_1306-RD-V6012-00";
	}
}
