package com.ibm.etools.webedit.commands.frame;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
	"(c) Copyright Example Vendor, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$
	
	/**
	 * Same value as getWSABuildLevel.
	 */
	public static String level(){
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
