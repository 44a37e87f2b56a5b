/*
 * Holds the localized strings used by the services layer; NLS fills these public static fields
 * from the bundle named by BUNDLE_NAME on first use. handleError reads the list-retrieval text.
 * QSYSServiceSystemMessage.getMsgType returns the message-type labels for its type codes.
 */
package com.ibm.etools.iseries.services.qsys;

import org.eclipse.osgi.util.NLS;

public class QSYSServiceMessages extends NLS {

	public static final String copyright = "(C) Copyright IBM Corp 2008.";//$NON-NLS-1$
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.services.qsys.QSYSServiceMessages";
	    
	public static String MSG_LISTRETRIEVAL_FAILED;
	/**
	 * The hex codes noted on these fields are the decimal type codes getMsgType tests; for
	 * example, 0x0A is 10 and maps to REQUEST, and 0x15 to 0x19 are 21 to 25 and map to REPLY.
	 */
	public static String RESID_MSGTYPE_COMPLETION; // COMPLETION - 0x01
	public static String RESID_MSGTYPE_DIAGNOSTIC; // DIAGNOSTIC - 0x02
	public static String RESID_MSGTYPE_INFORMATIONAL; // INFORMATIONAL - 0x04
	public static String RESID_MSGTYPE_INQUIRY; // INQUIRY - 0x05
	public static String RESID_MSGTYPE_REQUEST; // SENDER, REQUEST - 0x08, 0x0A
	public static String RESID_MSGTYPE_NOTIFY; // NOTIFY - 0x0E
	public static String RESID_MSGTYPE_ESCAPE; // ESCAPE - 0x0F
	public static String RESID_MSGTYPE_REPLY; // REPLY - 0x15-0x19
	public static String MSG_COMM_PTF_MISSING;
	public static String MSG_COMM_PTF_MISSING_DETAILS;
	
  static {
    // NLS matches field names to bundle keys, so each field name must match its key exactly.
    NLS.initializeMessages(BUNDLE_NAME, QSYSServiceMessages.class);
  }
}
