package com.ibm.etools.webtools.model;

/** Thrown when no web page model (edit domain) can be had for a file. */
public class WebModelCreationException extends Exception {
	private static final long serialVersionUID = 1L;

	public WebModelCreationException(String message) {
		super(message);
	}
}
