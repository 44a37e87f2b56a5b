package com.ibm.etools.siteedit.site.editor.actions;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Acme Widgets Ltd.\n(c) Copyright Acme Widgets Ltd., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

	/**
	 * Returns the same value as getWSABuildLevel.
	 */
	static public String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel; 
	}		
}
