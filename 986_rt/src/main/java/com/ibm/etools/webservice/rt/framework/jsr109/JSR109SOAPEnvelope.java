/*
 * Exposes the envelope held by SOAPEnvelope as a message string. The string is fixed at
 * construction.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

/************************************************************
 * JSR109SOAPEnvelope implements SOAPEnvelope
 */

public class JSR109SOAPEnvelope extends SOAPEnvelope {
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	String msg = null;

	/*************************************************************************
	 * Constructor
	 */

	public JSR109SOAPEnvelope(Object envelope) {
		super(envelope);
		WORFLogger.getLogger().log((short) 4, this, "JSR109SOAPEnvelope(Object)", "trace entry");
		// The inherited nativeEnvelope is cast to String. If it holds any other type, construction
		// fails with a ClassCastException.
		msg = (String) nativeEnvelope;
	}
	/********************************************************************************
		 * Returns the envelope as a message string.
		 */
	public String getMessageString() {
		WORFLogger.getLogger().log((short) 4, this, "getMessageString()", "trace entry");
		return msg;
	}

}
