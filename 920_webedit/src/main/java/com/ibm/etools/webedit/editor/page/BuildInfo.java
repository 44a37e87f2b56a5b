package com.ibm.etools.webedit.editor.page;

/**
 * Represents the build level for this plug-in.
 */
public class BuildInfo {
	
	public static final String fgBuildLevel= "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$
	
	public final static String copyright= "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
}
