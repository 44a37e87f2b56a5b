/*
 * Holds the localized texts of the validation messages as public static String fields.
 * NLS.initializeMessages fills these fields from the properties bundle named by BUNDLE_NAME when
 * the class is first loaded. Validators then read the fields directly, so no instance is ever
 * needed.
 */
package com.ibm.etools.portlet.validation.nls;

import org.eclipse.osgi.util.NLS;

public final class ValidationMsg extends NLS {
	
	/**
	 * NLS resolves this base name to a properties file on the classpath and picks locale-specific
	 * variants of it, so the string must match that file's package path.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.validation.nls.validation_msg";//$NON-NLS-1$


	/**
	 * NLS assigns each field by reflection from the bundle key with exactly the same name. The
	 * fields must therefore stay public, static and non-final, and renaming a field means renaming
	 * its key in every properties variant too.
	 */
	public static String UNSPECIFIED;
	public static String STD_VALIDATION_WARNING_EMPTY_PORTLET_NAME;
	public static String STD_VALIDATION_WARNING_EMPTY_PORTLET_MODE;
	public static String STD_VALIDATION_WARNING_EMPTY_DESCRIPTION;
	public static String STD_VALIDATION_WARNING_EMPTY_DISPLAY_NAME;
	public static String STD_VALIDATION_WARNING_EMPTY_WINDOW_STATE ;
	public static String STD_VALIDATION_WARNING_EMPTY_NAME ;
	public static String STD_VALIDATION_WARNING_EMPTY_TITLE ;
	public static String STD_VALIDATION_WARNING_EMPTY_RESOURCE_TITLE ;
	public static String STD_VALIDATION_WARNING_EMPTY_MIMETYPE ;
	public static String STD_VALIDATION_WARNING_EMPTY_MARKUP ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_PORTLET_NAME ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_PORTLET_MODE ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_LANGUAGE ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_LOCALE ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_MIMETYPE ;
	public static String STD_VALIDATION_WARNING_DUPLICATE_MARKUP ;
	public static String STD_VALIDATION_WARNING_UNKNOWN_LANGUAGE ;
	public static String STD_VALIDATION_WARNING_UNKNOWN_LOCALE ;
	public static String STD_VALIDATION_ERROR_INVALID_PORTLET_NAME ;
	public static String STD_VALIDATION_ERROR_INVALID_PORTLET_MODE ;

	public static String STD_VALIDATION_ERROR_INVALID_ROLE_NAME ;
	public static String STD_VALIDATION_ERROR_INVALID_ROLE_LINK ;

	public static String STD_VALIDATION_ERROR_INVALID_BUNDLE ;
	public static String STD_VALIDATION_ERROR_NO_BUNDLE ;

	/**
	 * This field has no STD_ prefix, and its bundle key must match that exact name.
	 */
	public static String VALIDATION_WARNING_UNNECESSARY_FILE;
	public static String STD_VALIDATION_WARNING_EMPTY_FILTER;
	public static String STD_VALIDATION_WARNING_EMPTY_FILTER_CLASS;
	public static String STD_VALIDATION_WARNING_EMPTY_FILTER_LIFECYCLE;
	public static String STD_VALIDATION_WARNING_EMPTY_EVENT;
	public static String STD_VALIDATION_WARNING_EMPTY_PUBLICRENDERPARAMETER;
	public static String STD_VALIDATION_WARNING_EMPTY_PUBLICRENDERPARAMETER_IDENTIFIER;
	public static String STD_VALIDATION_WARNING_EMPTY_CONTAINERRUNTIME;
	public static String STD_VALIDATION_ERROR_INVALID_CACHESCOPE;
	public static String STD_VALIDATION_WARNING_EMPTY_CACHESCOPE;
	public static String STD_VALIDATION_ERROR_INVALID_FILTER_LIFECYCLE;
	public static String STD_VALIDATION_WARNING_DUPLICATE_FILTER_LIFECYCLE;
	public static String STD_VALIDATION_WARNING_INVALID_CLASS;
	public static String STD_VALIDATION_ERROR_NOEVENTDEFINITION;
	public static String STD_VALIDATION_ERROR_NOPUBLICPARAMDEFINITION;
	public static String STD_VALIDATION_ERROR_DEFAULTNAMESPACE_EMPTY;
	
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, ValidationMsg.class);
    }
    
    /**
     * Private so the class cannot be instantiated; it is used only through its static fields.
     */
    private ValidationMsg() {
		super();
	}
    
}
