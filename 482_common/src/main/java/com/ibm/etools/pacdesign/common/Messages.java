/*
 * Holds the localized console messages, which NLS loads from this package's messages bundle when
 * the class is first used.
 */
package com.ibm.etools.pacdesign.common;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
					+ "5725-H03\n"
					+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String BUNDLE_NAME = "com.ibm.etools.pacdesign.common.messages"; //$NON-NLS-1$

	
	/**
	 * Each public static String is filled from the bundle key of the same name, so renaming a
	 * field needs the same change in the properties files.
	 */
	public static String ViewPacdConsole_ALREADY_EXIST_OVERWRITE;
	public static String ViewPacdConsole_ALREADY_EXIST_TRANSITION_CANCEL;
	public static String ViewPacdConsole_END_EXPLORING;
	public static String ViewPacdConsole_END_TRANSITION;
	public static String ViewPacdConsole_START_EXPLORING;
	public static String ViewPacdConsole_START_TRANSITION;
	public static String ViewPacdConsole_STEP;
	public static String ViewPacdConsole_ERROR_DURING_TRANSITION;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
