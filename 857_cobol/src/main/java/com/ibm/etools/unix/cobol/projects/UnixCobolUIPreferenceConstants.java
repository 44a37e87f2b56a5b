package com.ibm.etools.unix.cobol.projects;

import org.eclipse.rse.ui.ISystemPreferencesConstants;

/**
 * Preference keys for the UNIX COBOL user interface, built on the Remote System Explorer
 * preference constants.
 */
public interface UnixCobolUIPreferenceConstants extends ISystemPreferencesConstants {
	
	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";

	/**
	 * Root preferences
	 */
	public final static String ROOT = "com.ibm.etools.unix.cobol.projects.ui.preferences."; //$NON-NLS-1$

       
    /**
     * Whether or not the COBOL Intro screen has been shown
     */
    public final static String HAS_COBOL_INTRO_DISPLAYED = ROOT + "hasCOBOLIntroDisplayed"; //$NON-NLS-1$

}
