package com.ibm.etools.tui.gen.bidi;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
										   "(c) Copyright Example Corporation, 2001,2004\n" + //$NON-NLS-1$
										   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * level() returns this field, while getWSABuildLevel() returns its own copy of the same
	 * literal; change both together to keep them in step.
	 */
	public static final String fgBuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002"; //$NON-NLS-1$

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		String currentWSABuildLevel = "20050503_1505-WB302-RAD-V6001-iFix002"; //$NON-NLS-1$
		return currentWSABuildLevel;
	}
}
