/*
 * Loads the localized strings for the MavenDefaultSettings0 to MavenDefaultSettings6 fields from
 * the mavenDefaultSettings properties bundle when the class initializes; NLS fills each public
 * static String field whose name matches a key in that bundle.
 */
package com.ibm.etools.maven.javaee.ui.preferences;

import org.eclipse.osgi.util.NLS;

public class MavenDefaultSettings extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.maven.javaee.ui.preferences.mavenDefaultSettings";//$NON-NLS-1$

	//private constructor to ensure no instantiation
	private MavenDefaultSettings() {
	}

	public static String MavenDefaultSettings0;
	public static String MavenDefaultSettings1;
	public static String MavenDefaultSettings2;
	public static String MavenDefaultSettings3;
	public static String MavenDefaultSettings4;
	public static String MavenDefaultSettings5;
	public static String MavenDefaultSettings6;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, MavenDefaultSettings.class);
	}
}
