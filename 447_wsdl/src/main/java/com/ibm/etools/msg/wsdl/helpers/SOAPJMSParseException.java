package com.ibm.etools.msg.wsdl.helpers;

/**
 * For reporting parsing problems of the SOAP-JMS property encodings and values.
 */
public class SOAPJMSParseException extends Exception {

	/**
	 * The URI that failed to parse is kept here, next to the message.
	 */
	protected String fURI;
	public SOAPJMSParseException(String message, String uri) {
		super(message);
		fURI = uri;
	}
}
