package com.ibm.etools.webedit.common.commands.factories;

public class BuildInfo {
	static public final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

	/**
	 * @return String
	 */
	public static String level() {
		// Returns the same constant as getWSABuildLevel.
		return fgBuildLevel;
	}
	/**
	 * Returns WSA's build level String.
	 * 
	 * @return String The WSA's build level String.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}


}
