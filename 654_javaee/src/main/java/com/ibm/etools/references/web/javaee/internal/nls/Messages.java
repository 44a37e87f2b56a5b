/*
 * Holds the plug-in's user-visible strings as public static fields. The static initializer fills
 * them from the messages bundle through NLS.initializeMessages, matching each field name to a key
 * of the same name.
 */
package com.ibm.etools.references.web.javaee.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for the JavaEE references support.
 */
public class Messages extends NLS {
	/**
	 * Bundle base name passed to NLS; the field names below must match its keys.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.javaee.internal.nls.messages";//$NON-NLS-1$

	public static String refactoring_keep_links_uptodate;
	public static String refactoring_update_links_to_java;
	public static String errorMsg_can_not_add_this_link_type;
	public static String errorMsg_error_creating_method_link;
	public static String errorMsg_error_creating_type_link;
	public static String errorMsg_error_searching_for_type;
	public static String errorMsg_found_more_than_one_method_link;
	public static String errorMsg_found_more_than_one_type_link;
	public static String errorMsg_ignoring_exception;
	public static String unknownJavaMethod;
	public static String unknownJavaProperty;
	public static String unknownJavaType;
	public static String unknownServletMapping;
	public static String UpdateJavaTypeLinks_status_msg;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() { }
}
