/*
 * Holds the localized message texts for the Ant tasks as public static strings. When the class
 * loads, the Eclipse NLS utility reads the properties bundle named by BUNDLE_NAME and assigns each
 * field the value whose key equals the field's name, so callers read the fields directly.
 */
package com.ibm.etools.osgi.rad.ext.ant.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	/**
	 * Base name resolved as a properties file on the class path, so it must match the bundle's
	 * package and file name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.osgi.rad.ext.ant.messages.messages"; //$NON-NLS-1$
	/**
	 * Each field name is its lookup key, so renaming a field without renaming the key breaks that
	 * message.
	 */
	public static String PROJECT_DOES_NOT_EXIST_IN_WORKSPACE;
	public static String NO_OUTPUT_PATH_SPECIFIED;
	public static String ARCHIVE_ALREADY_EXISTS;
	public static String PROJECT_DOES_NOT_HAVE_APPLICATION_FACET;	
	public static String UNABLE_TO_VALIDATE_APPLICATION_PROJECT_FACET;
	
	public static String PROJECT_DOES_NOT_HAVE_COMPOSITE_BUNDLE_FACET;	
	public static String UNABLE_TO_VALIDATE_COMPOSITE_BUNDLE_PROJECT_FACET;

	public static String BUNDLE_CANNOT_BE_FOUND;	
	public static String PROJECT_DOES_NOT_HAVE_BUNDLE_FACET;
	public static String UNABLE_TO_VALIDATE_BUNDLE_PROJECT_FACET;

	public static String EBA_DOES_NOT_EXIST;
	public static String BUNDLE_CANNOT_BE_FOUND_IN_EBA_FILE;
	
	public static String CBA_DOES_NOT_EXIST;
	public static String BUNDLE_CANNOT_BE_FOUND_IN_CBA_FILE;
	
	public static String CONTENT_PATH_CANNOT_BE_AN_EMPTY_STRING;
	public static String INVALID_PROJECT_NAME;
	
	public static String PROJECT_ALREADY_EXISTS_IN_THE_WORKSPACE;
	public static String TARGET_RUNTIME_CANNOT_BE_FOUND;
	
	public static String BUNDLE_DOES_NOT_EXIST;
	/**
	 * Keys such as this one are used as they stand.
	 */
	public static String OSGIBundleImport_4;
	public static String OSGISetPDETargetRuntime_0;
	
	public static String CREATE_OBR_BEGIN;
	public static String PLATFORM_HANDLE_CANNOT_BE_FOUND;
	
	public static String OBR_CANNOT_BE_FOUND;
	
	public static String DELETE_OBRS_BEGIN;

	public static String DELETE_OBR;

	public static String NO_OBR_NAME_SPECIFIED;

	public static String LIST_OBRS_BEGIN;

	public static String LIST_OBRS;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}		
}
