package com.ibm.etools.siteedit.wizard.main;

public class BuildInfo {
	final public static String copyright = "Licensed Materials -- " + //$NON-NLS-1$
										   "Property of Example\n" + //$NON-NLS-1$
										   "(c) Copyright Example Corporation, 2001,2002\n" + //$NON-NLS-1$
										   "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
										   "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
