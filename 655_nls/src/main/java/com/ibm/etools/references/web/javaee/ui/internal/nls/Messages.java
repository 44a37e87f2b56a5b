/*
 * Holds localized quick-fix labels and error messages, filled once when the class loads from a
 * properties bundle.
 */
package com.ibm.etools.references.web.javaee.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.javaee.ui.internal.nls.messages"; //$NON-NLS-1$

	public static String quickfix_create_a_javatype_or_method;

	public static String quickfix_create_servlet;

	public static String quickfix_creates_a_servlet;

	public static String quickfix_creates_javatype_or_method;

	public static String errorMsg_error_showing_match;

	public static String errorMsg_problems_performing_quickfix;

	static {
		// Sets each public static String field to the bundle value whose key matches its name, so
		// renaming a field means renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
	
}
