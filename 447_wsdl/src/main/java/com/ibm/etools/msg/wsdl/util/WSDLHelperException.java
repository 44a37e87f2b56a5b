/*
 * Unchecked exception for helper failures, optionally carrying a message.
 */
package com.ibm.etools.msg.wsdl.util;

public class WSDLHelperException extends RuntimeException {

	public WSDLHelperException() {
		super();
	}

	public WSDLHelperException(String message) {
		super(message);
	}
} // WSDLHelperException
