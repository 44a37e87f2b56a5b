/*
 * Holds a fixed build-level string and returns it through two static accessors, along with a
 * constant notice string.
 */
package com.ibm.etools.webedit.common.commands.utils;

public class BuildInfo {
	
	public final static String copyright = "Licensed Materials -- Property of Example\n(c) Copyright Example Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	public final static String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$
	
	public static String level() {
		
		String JDTLevel = fgBuildLevel;
		return JDTLevel;
	}

	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
		
}
