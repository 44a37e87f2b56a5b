/*
 * Holds localized message strings that the Eclipse NLS loader fills in from a properties bundle
 * when the class is first initialized.
 */
package com.ibm.etools.portal.server.tools.v95.was85.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Message utility methods to load strings from the resource bundle.
 *
 * 
 */
public final class Messages extends NLS {

	/**
	 * Base name of the properties bundle passed to the loader below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v95.was85.internal.messages";

	private Messages() {
		// cannot create
	}

	/**
	 * Each field receives the bundle value whose key equals the field name exactly, so renaming a
	 * field breaks its lookup.
	 */
	public static String WPServer_0;

	public static String WPServer_5;

	public static String WPServer_6;

	public static String WPServer_8;

        public static String WPServer_9;

	public static String WPServerBehaviour_0;

	public static String WPServerBehaviour_1;

	public static String WPServerBehaviour_2;

	public static String WPServerBehaviour_3;

	public static String WPServerBehavoiur_4;

	public static String WPServerBehaviour_5;

	public static String WPServerBehavious_6;

	public static String WPServerBehaviour_Express;

	public static String WPServerBehaviour_RuntimeNotSet;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
