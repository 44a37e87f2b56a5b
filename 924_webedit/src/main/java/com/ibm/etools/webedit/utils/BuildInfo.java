package com.ibm.etools.webedit.utils;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$
	
	/**
	 * Both level() and getWSABuildLevel() return fgBuildLevel unchanged, so callers of either see
	 * the same build string.
	 */
	public static String level(){
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
