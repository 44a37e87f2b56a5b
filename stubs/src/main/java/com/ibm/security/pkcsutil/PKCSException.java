// Stand-in for the IBM JDK's PKCS error (com.ibm.security.pkcsutil.PKCSException): a PKCS structure
// could not be read.
package com.ibm.security.pkcsutil;

public class PKCSException extends Exception {

	private static final long serialVersionUID = 1L;

	public PKCSException(String message) {
		super(message);
	}

	public PKCSException(String message, Throwable cause) {
		super(message, cause);
	}
}
