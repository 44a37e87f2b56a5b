/*
 * Holds the localized message templates used by JSF validation as static string fields. The static
 * initializer asks NLS to fill each field from the properties bundle, matching property keys to
 * field names, so every field is set once the class loads. Callers then fill in each template's
 * placeholders with NLS.bind.
 */
package com.ibm.etools.jsf.validation.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for JSF validation
 */
public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle; it must match the bundle's package path and file name,
	 * or the fields stay unfilled.
	 */
	public static final String BUNDLE_NAME = "com.ibm.etools.jsf.validation.internal.nls.messages";//$NON-NLS-1$

	/**
	 * Each field below receives the bundle entry whose key equals its name, so renaming a field
	 * needs the same change to its key in the properties file.
	 */
	public static String MESSAGE_JSF_ID_DUPLICATE;
	public static String MESSAGE_JSF_ATTRIBUTE_FOR_INVALID;
	public static String MESSAGE_JSF_INVALID_NESTING;
	public static String MESSAGE_JSF_ID_INVALID_JAVA;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_LIST3;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_DATETIMEFORMAT;
	public static String MESSAGE_JSF_VALIDATING_MESSAGE;
	public static String MESSAGE_JSF_FACETNAME_DUPLICATE;
	public static String MESSAGE_JSF_FACETNAME_INVALID;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_BOOLEAN;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_COLOR;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_CONVERTER;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_INTEGER;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_INTEGER_GREATEREQUAL_THAN;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_LIST;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_LIST2;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_MINMAX;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_NUMBER;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_PROPERTIESFILENOTEXIST;
	public static String MESSAGE_JSF_INVALID_ATTRVALUE_VALIDATOR;
	public static String MESSAGE_JSF_INVALID_CLASSNAME_ABSTRACTCLASS;
	public static String MESSAGE_JSF_INVALID_CLASSNAME_INTERFACE;
	public static String MESSAGE_JSF_SCOPE_INVALID;
		

	/**
	 * Only the static fields are used, so no instance is needed.
	 */
	private Messages() {
		// Do not instantiate
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
