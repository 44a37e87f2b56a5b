package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

/**
 * A provider for build qualifier information about this plugin.
 */
public class BuildInfo {
	public final static String fgBuildLevel = "20080215_1306-RD-V6012-00";
	
	public static String level() {
	  return fgBuildLevel;
	}
	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" + //$NON-NLS-1$
			"(c) Copyright Example Vendor Inc., 2001,2005" + //$NON-NLS-1$
			"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
}
