/*
 * Holds the localized strings for the classpath validator and its marker resolutions, filled from
 * the messages bundle when the class is first loaded.
 */
package com.ibm.etools.j2ee.migration.classpath;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * NLS fills each public static String field by using its name as a key in this bundle, so
	 * renaming a field means renaming its key in the bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.j2ee.migration.classpath.messages"; //$NON-NLS-1$

	public static String J2EEClasspathValidator_0;
	public static String J2EEClasspathValidator_1;
	public static String J2EEClasspathValidator_2;
	public static String J2EEClasspathValidator_3;
	public static String J2EEClasspathValidator_4;
	public static String J2EEClasspathValidator_5;
	public static String J2EEClasspathValidator_6;
	public static String J2EEClasspathValidator_7;
	public static String J2EEClasspathValidator_8;

	public static String J2EEClasspathValidatorMarkerResolution_0;
	public static String J2EEClasspathValidatorMarkerResolution_1;
	public static String J2EEClasspathValidatorMarkerResolution_2;
	public static String J2EEClasspathValidatorMarkerResolution_3;
	public static String J2EEClasspathValidatorMarkerResolution_4;
	public static String J2EEClasspathValidatorMarkerResolution_5;
	public static String J2EEClasspathValidatorMarkerResolution_6;
	public static String J2EEClasspathValidatorMarkerResolution_7;
	
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps the class a holder of static fields only.
	 */
	private Messages() {
	}
}
