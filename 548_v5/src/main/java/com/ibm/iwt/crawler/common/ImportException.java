package com.ibm.iwt.crawler.common;

/**
 * A failure of the site crawler to list or fetch a resource.
 */
public class ImportException extends Exception {

	private static final long serialVersionUID = 1L;

	public ImportException(String message) {
		super(message);
	}

	public ImportException(String message, Throwable cause) {
		super(message, cause);
	}
}
