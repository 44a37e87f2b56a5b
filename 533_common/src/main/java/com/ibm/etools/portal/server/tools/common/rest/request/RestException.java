package com.ibm.etools.portal.server.tools.common.rest.request;

/** A failed REST request to the portal server. */
public class RestException extends Exception {
	private static final long serialVersionUID = 1L;

	public RestException() {
	}

	public RestException(String message) {
		super(message);
	}

	public RestException(String message, Throwable cause) {
		super(message, cause);
	}
}
