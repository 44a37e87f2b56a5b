/*
 * Holds localized texts as public static fields that NLS fills when the class is initialized,
 * matching each field name to a key in the messages properties bundle. AbstractXmlRequest reads
 * AbstractXmlRequest_0 and AbstractXmlRequest_10 as exception messages. No instances are made,
 * since every text is reached through the class itself.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle; each field name must match a key in it, or NLS puts a
	 * missing-message placeholder text into that field.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.xmlaccess.messages"; //$NON-NLS-1$

	public static String AbstractXmlRequest_10;
	public static String XMLAccessErrorMessageFactory_2;
	public static String XMLAccessErrorMessageFactory_3;

	public static String XMLAccessErrorMessageFactory51_0;

	public static String XMLAccessErrorMessageFactory51_1;

	public static String XMLAccessErrorMessageFactory51_2;

	public static String XMLAccessErrorMessageFactory51_3;

	public static String XMLAccessErrorMessageFactory51_4;

	public static String XMLAccessErrorMessageFactory60_0;

	public static String XMLAccessErrorMessageFactory60_1;

	public static String XMLAccessErrorMessageFactory60_2;
	public static String XMLAccessErrorMessageFactory60_3;

	public static String XMLAccessLoggingUtil_0;
	public static String XMLAccessLoggingUtil_3;
	public static String XMLAccessLoggingUtil_4;
	public static String XMLAccessLoggingUtil_5;

	public static String XMLAccessResponse_0;
	public static String XMLAccessException_1;
	public static String XMLAccessException_2;
	public static String XMLAccessException_3;
	public static String XMLAccessException_4;
	public static String XMLAccessException_5;
	public static String XMLAccessException_6;
	public static String XMLAccessException_7;
	public static String AbstractXmlRequest_0;
	public static String AbstractXmlRequest_1;
	public static String AbstractXmlRequest_2;
	public static String AbstractXmlRequest_3;
	public static String AbstractXmlRequest_4;
	public static String AbstractXmlRequest_5;

	public static String AbstractXmlRequest_7;
	public static String AbstractXmlRequest_9;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}
}
