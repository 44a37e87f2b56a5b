package com.ibm.etools.siteedit.style.figures;

public class BuildInfo {
	
	public static final String fgBuildLevel= "20030505_0755-WB203-AD-V50D-techpreview";  //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	 
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the current WSA build level.
	 */
	static public String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
