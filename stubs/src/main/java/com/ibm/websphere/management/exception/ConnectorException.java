// Stand-in: WebSphere Application Server's connector exception (com.ibm.websphere.management.exception.ConnectorException), outside code.
package com.ibm.websphere.management.exception;

/** Thrown when the admin connector cannot reach or talk to the server. */
public class ConnectorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectorException(String message) {
		super(message);
	}
}
