package com.ibm.etools.ftp.core.internal;

/**
 * A failure of the FTP session: the server refused a login or a command, or the connection
 * failed.
 */
public class PublishException extends Exception {

	private static final long serialVersionUID = 1L;

	public PublishException(String message) {
		super(message);
	}

	public PublishException(String message, Throwable cause) {
		super(message, cause);
	}
}
