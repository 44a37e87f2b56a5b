/*
 * Holds the localized message strings for the portlet validation code as public static String
 * fields. When the class is first initialized, the static block calls NLS.initializeMessages,
 * which reads the properties bundle named by BUNDLE_NAME and gives each field the value whose key
 * matches the field's name exactly. Callers read the fields directly, so renaming a field means
 * renaming its key in the properties file as well.
 */
package com.ibm.etools.portlet.validation.ibm.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Message bundle for the portlet validation classes.
 */
public final class ValidationMsg extends NLS {

	/**
	 * Base name of the properties bundle; the file behind it must hold a key for each public
	 * String field declared here.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.validation.ibm.nls.validation_msg"; //$NON-NLS-1$

	/**
	 * Fields must stay public, static and non-final, because NLS sets their values reflectively
	 * during class initialization.
	 */
	public static String PortletUidValidator_0;

	public static String PortletUidValidator_1;

	public static String PortletUidValidator_2;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ValidationMsg.class);
	}

	// portlet.xml messages:

	public static String VALIDATION_ERROR_VERSION_NUMBER;

	public static String VALIDATION_ERROR_EMPTY_DEFAULT_LOCALE;

	public static String VALIDATION_ERROR_EMPTY_LOCALE;

	public static String VALIDATION_ERROR_NO_DEFAULT_LANGUAGE;

	public static String VALIDATION_ERROR_EXPIRES;

	public static String VALIDATION_ERROR_SHARED;

	public static String VALIDATION_ERROR_SERVLET_HREF;

	public static String VALIDATION_ERROR_PORTLET_ID;

	public static String VALIDATION_ERROR_PORTLET_HREF;

	public static String VALIDATION_ERROR_UNKNOWN_LOCALE;

	public static String VALIDATION_ERROR_UID;

	public static String VALIDATION_ERROR_DUPLICATE_PORTLET_ID;

	public static String VALIDATION_ERROR_DUPLICATE_SERVLET_REF;

	public static String VALIDATION_ERROR_DUPLICATE_PORTLET_REF;

	public static String VALIDATION_ERROR_DUPLICATE_LOCALE;

	public static String VALIDATION_ERROR_DUPLICATE_MARKUP_ENTRY;

	public static String VALIDATION_ERROR_PORTLET_ID_IS_TOO_LONG;

	public static String VALIDATION_WARNING_EMPTY_APP_NAME;

	public static String VALIDATION_WARNING_EMPTY_PORTLET_NAME;

	public static String VALIDATION_WARNING_EMPTY_CONCRETE_APP_NAME;

	public static String VALIDATION_WARNING_EMPTY_CONCRETE_PORTLET_NAME;

	public static String VALIDATION_WARNING_EMPTY_LANGUAGE_TITLE;

	public static String VALIDATION_WARNING_EMPTY_CONTEXT_ENTRY;

	public static String VALIDATION_WARNING_EMPTY_SETTING_ENTRY;

	public static String VALIDATION_WARNING_DUPLICATE_CONTEXT_ENTRY;

	public static String VALIDATION_WARNING_DUPLICATE_SETTING_ENTRY;

	public static String VALIDATION_WARNING_DUPLICATE_UID;

	public static String VALIDATION_INFO_NEED_SERVLET;

	public static String VALIDATION_INFO_NEED_PORTLET;

	public static String VALIDATION_INFO_NEED_CONCRETE_APP;

	public static String VALIDATION_INFO_NEED_CONCRETE_PORTLET;

	public static String VALIDATION_INFO_NEED_LANGUAGE;

	/**
	 * The class only holds static fields and is never instantiated.
	 */
	private ValidationMsg() {
	}
}
