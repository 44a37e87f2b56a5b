// Stand-in for the integration bus REST API library (com.ibm.broker.rest, the maker's library): the
// failure to find a provider or to load an API definition.
package com.ibm.broker.rest;

public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
