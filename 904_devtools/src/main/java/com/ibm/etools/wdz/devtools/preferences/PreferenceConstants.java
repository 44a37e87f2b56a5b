package com.ibm.etools.wdz.devtools.preferences;

public class PreferenceConstants {
	
	//Platform-consistent means of displaying New Lines
	private static final String crlf = System.getProperty("line.separator");
	/**
	 * Preference key name; the value kept under it is read elsewhere.
	 */
	public static final String P_PATH = "pathPreference";
	
}
