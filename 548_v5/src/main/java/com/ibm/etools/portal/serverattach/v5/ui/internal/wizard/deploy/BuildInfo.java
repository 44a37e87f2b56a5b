package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy;

public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20080215_1306-RD-V6012-00"; //$NON-NLS-1$
	
	/**
	 * Both accessors return the same fgBuildLevel constant, so changing that one string updates
	 * every caller.
	 */
	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;	
	}
	
}
