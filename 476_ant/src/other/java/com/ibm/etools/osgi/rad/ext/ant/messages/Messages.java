/*
 * Holds the localized message texts for the Ant tasks. When the class loads, NLS fills each public
 * static String field from the resource bundle named by BUNDLE_NAME, matching keys to field names.
 * The texts are used directly or formatted with Messages.bind, which fills their placeholders with
 * the given arguments.
 */
package com.ibm.etools.osgi.rad.ext.ant.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
private static final String BUNDLE_NAME = "com.ibm.etools.osgi.rad.ext.ant.messages.messages";//$NON-NLS-1$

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
	 * This runs on the first use of the class, so every field is populated before any task reads
	 * or binds it.
	 */
	static 
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
