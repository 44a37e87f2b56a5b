package com.ibm.etools.webtools.cheatsheet;

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n" + //$NON-NLS-1$
			"(c) Copyright Acme Tools Ltd, 2001,2003\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools."; //$NON-NLS-1$
	/**
	 * Returned unchanged by both level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel = "20040221_1249-WB2111-AD-V511D-ifix002"; //$NON-NLS-1$
	
	/**
	 * Method level.
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Method getWSABuildLevel.
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	} 
}
