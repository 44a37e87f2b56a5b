/*
 * Exposes the UIM conversion messages as public static fields that NLS fills from the
 * "uimconversion" bundle when the class is initialized. Each numbered field name must match its
 * property key exactly.
 */
package com.ibm.etools.webfacing.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Constants for messages related to conversion of UIM source code.
 */
public final class Uimconversion extends NLS {
	private static final String BUNDLE_NAME = "uimconversion"; //$NON-NLS-1$

	private Uimconversion() {
		// Do not instantiate.
	}

	public static String UIM0010;
	public static String UIM0020;
	public static String UIM0030;
	public static String UIM0040;
	public static String UIM0050;
	public static String UIM0060;
	public static String UIM0070;
	public static String UIM0080;
	public static String UIM0090;
	public static String UIM0100;
	public static String UIM0110;
	public static String UIM0120;
	public static String UIM0130;
	public static String UIM0140;
	public static String UIM0150;
	public static String UIM0160;
	public static String UIM0170;
	public static String UIM0180;
	public static String UIM0190;
	public static String UIM0200;

	static {
		// Loads the bundle once; since reading any field first initializes the class, no caller
		// can see these fields before this call.
		NLS.initializeMessages(BUNDLE_NAME, Uimconversion.class);
	}
}
