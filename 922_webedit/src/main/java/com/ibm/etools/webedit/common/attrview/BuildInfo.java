package com.ibm.etools.webedit.common.attrview;

public class BuildInfo {
	/**
	 * Build level for WSA should correspond to the build level for IBM Web tools build level. 
	 */
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

	/**
	 * Provides the level of build.
	 */	
	public static String level() {
		// Same constant as getWSABuildLevel(), so both always report the same level.
		return fgBuildLevel;
	}
	
	/**
	 * Build level for WSA should correspond to the build level for IBM Web tools build level. 
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

	/**
	 * Only declared here; nothing in this class reads it.
	 */
	final public static String copyright =
		"Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
