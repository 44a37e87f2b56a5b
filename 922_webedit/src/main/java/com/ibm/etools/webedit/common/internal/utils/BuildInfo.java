package com.ibm.etools.webedit.common.internal.utils;

/**
 * Both accessors return fgBuildLevel; as a compile-time constant it is inlined into the classes
 * that reference it directly.
 */
public class BuildInfo {
	
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public static final String copyright = "Licensed Materials -- Property of Acme Software\n(c) Copyright Acme Software, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
}
