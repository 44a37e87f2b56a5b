/*
 * Holds the localized strings for this package: the static block has NLS fill each public static
 * String field below from the properties bundle entry whose key matches the field's name.
 */
package com.ibm.etools.portal.server.tools.v61.internal;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of that properties bundle; a field name must equal a key in it to receive its
	 * text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v61.internal.messages";//$NON-NLS-1$

	public static String WPServer_0;
	public static String WPServer_5;
	public static String WPServerBehaviour_0;
	public static String WPServerBehaviour_1;
	public static String WPServer_6;
	public static String WPServer_8;
	public static String WPServer_9;
    public static String WPServerBehaviour_2;
    public static String WPServerBehaviour_Express;
    
    public static String WPServerBehaviour_3;
    public static String WPServerBehavoiur_4;
    public static String WPServerBehaviour_5;
    public static String WPServerBehaviour_RuntimeNotSet;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
