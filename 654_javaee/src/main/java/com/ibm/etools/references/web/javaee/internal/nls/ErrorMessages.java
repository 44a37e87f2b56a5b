/*
 * Holds localized message strings. NLS.initializeMessages runs once when the class loads and fills
 * each public static String field from the key of the same name in the ErrorMessages properties
 * bundle, so each new message needs both a field and a matching key.
 */
package com.ibm.etools.references.web.javaee.internal.nls;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("javadoc")
public class ErrorMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.javaee.internal.nls.ErrorMessages";
	public static String error_creating_method_link;
	public static String error_creating_type_link;
	public static String error_searching_for_type;
	public static String can_not_add_this_link_type;
	public static String found_more_than_one_method_link;
	public static String found_more_than_one_type_link;

	public static String ignoring_exception;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}

	private ErrorMessages() {
	}
}
