package com.ibm.iwt.crawler.common;

/**
 * A failure to open the socket of a crawler {@link Connection}.
 */
public class ConnectorFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectorFailureException(String message) {
		super(message);
	}
}
