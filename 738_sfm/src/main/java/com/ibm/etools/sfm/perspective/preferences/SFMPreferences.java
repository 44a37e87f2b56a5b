/*
 * Defines the string keys under which the SFM perspective and terminal-editor recording options
 * are kept in the plug-in preference store; the preference page binds its field editors to these
 * keys, so changing a value leaves any setting saved under the old key behind.
 */
package com.ibm.etools.sfm.perspective.preferences;

/**
 * Preferences for the SFM Perspective
 */
public class SFMPreferences
{
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIM" + "CSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
	  
	public static final String P_SFM_PERSPECTIVE_SHOW_STARTUP_WELCOME = "showSFMPerspectiveWelcome";
	public static final String P_VIEW_AUTOGROUP_FILES = "autoGroupFileTypes";
	
	public static final String P_TERMINALEDITOR_AUTOCAPTURE_SCREENS = "autoCaptureScreens";
	
	public static final String P_TERMINALEDITOR_SILENTCAPTURE_SCREENS = "silentCaptureScreens";
	
	public static final String P_TERMINALEDITOR_SILENT_VARIABLEMAPPING = "silentVariableMapping";
	
	public static final String P_TERMINALEDITOR_SCREENRECO_WAITTIME = "screenRecoWaitTime";
}
